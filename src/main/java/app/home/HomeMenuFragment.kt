package app.home

/** The home tab's menu fragment as the fragment component injects it (preferences, session, tracker of [HomeFragment]). */
class HomeMenuFragment : HomeFragment()
