// Stands in for the GaltaVio (NasWall) SDK core's string key, missing from the sources (a placeholder; nothing here is decoded with it).
package core

object XorKey {
    const val value = "galtavio"
}
