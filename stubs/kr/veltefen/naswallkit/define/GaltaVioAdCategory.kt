// Stands in for the GaltaVio SDK's ad category (kr.veltefen.naswallkit.define), missing from the sources: the values its callers name.
package kr.veltefen.naswallkit.define

enum class GaltaVioAdCategory { APP }
