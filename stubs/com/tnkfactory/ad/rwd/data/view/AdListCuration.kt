// Stand-in for the TNK SDK curation model (missing core).
package com.tnkfactory.ad.rwd.data.view

class AdListCuration(val crt_type: Int, val app_id_list: List<Long>, val crt_title: String = "")
