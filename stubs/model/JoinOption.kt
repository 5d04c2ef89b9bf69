// Stands in for the GaltaVio (NasWall) SDK core's join options, missing from the sources (no member is read).
package model

class JoinOption
