// Stand-in for Naver login's profile data (com.navercorp.nid:oauth, not served).
package com.navercorp.nid.profile.data

data class NidProfile(val id: String?, val email: String?)
data class NidProfileResponse(val resultCode: String?, val message: String?, val profile: NidProfile?)
