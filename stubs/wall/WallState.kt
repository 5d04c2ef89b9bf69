// Stands in for the GaltaVio SDK's install-check run flag (wall.WallState): set while the install check runs, cleared when it ends.
package wall

object WallState {
    @JvmField var running = false
}
