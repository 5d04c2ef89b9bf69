package app.webtoon.home

import app.home.HomeFragment

/** The recommendation fragment as the fragment component injects it (preferences, session, tracker of [HomeFragment]). */
class RecommendFragment : HomeFragment()
