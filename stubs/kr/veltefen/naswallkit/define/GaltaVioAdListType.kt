// Stands in for the GaltaVio SDK's ad list type (kr.veltefen.naswallkit.define), missing from the sources: the values its callers name; id is the list request's lt.
package kr.veltefen.naswallkit.define

enum class GaltaVioAdListType(val id: Int) { BASIC(0), CPS(1), CPQ(2) }
