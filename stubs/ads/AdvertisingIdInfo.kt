// Stands in for the GaltaVio SDK core's ad id answer, missing from the sources.
package ads

class AdvertisingIdInfo(val id: String?)
