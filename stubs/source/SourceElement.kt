// Stands in for kotlin-reflect's internal SourceElement (not on the classpath), a parameter type of the merged GaltaVioSdk.
package source

interface SourceElement
