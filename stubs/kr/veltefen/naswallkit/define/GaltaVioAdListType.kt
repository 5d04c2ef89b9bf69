// Stands in for the GaltaVio SDK's ad list type (kr.veltefen.naswallkit.define), missing from the sources: the values its callers name.
package kr.veltefen.naswallkit.define

enum class GaltaVioAdListType { BASIC, CPS, CPQ }
