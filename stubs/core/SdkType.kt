// Stands in for the GaltaVio (NasWall) SDK core's server kind, missing from the sources.
package core

enum class SdkType { Developer, Nas }
