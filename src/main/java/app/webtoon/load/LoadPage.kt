/*
 * Top-level helper that requests one cut list page.
 */
package app.webtoon.load

import app.cut.CutListViewModel

/** Requests a cut list page of a kind; the list API takes no last-open date, so it is not sent. */
fun loadPage(viewModel: CutListViewModel, page: Int, lastOpenDate: String, cutKind: String) {
    // The last two arguments are always an empty string and false.
    viewModel.loadCutList(page, cutKind, "", false)
}
