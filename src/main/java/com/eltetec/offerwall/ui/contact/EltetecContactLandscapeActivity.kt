package com.eltetec.offerwall.ui.contact

/** The inquiry screen for offerwalls shown in landscape (the manifest fixes its orientation). */
class EltetecContactLandscapeActivity : EltetecContactActivity()
