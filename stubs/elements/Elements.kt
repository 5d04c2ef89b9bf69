// Stands in for the element and container result types of the merged GaltaVioSdk's converters (a renamed library; no member is used).
package elements

interface Element

interface Container
