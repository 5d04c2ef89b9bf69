package com.solsaza.zzamtoon_n.view.episode

/**
 * The episode list of a comics title, started by the legacy comics, favourite and library lists
 * with the same extras; the list itself follows the title's toon_type.
 */
class EpisodeComicsActivity : EpisodeWebtoonActivity()
