package app.dispatch

import com.solsaza.zzamtoon_n.R
import app.di.ViewUtils
import com.google.android.material.chip.Chip
import com.solsaza.zzamtoon_n.network.vo.TagDto
import ui.tag.TagChip

/**
 * 홈 화면 인기 태그 칩 선택 처리기.
 *
 * 직전에 선택된 칩을 비선택 스타일로 되돌리고, 새로 선택된 칩을 강조한 뒤
 * 선택된 태그로 검색을 요청한다.
 */
class TagSelectHandler(val fragment: HomeFragment) : TagChip.PopularTagClickListener {

    /**
     * The chip that was selected before is restored first, so clickedChip must already hold a chip
     * before the first click.
     */
    override fun onPopularTagClick(chip: Chip, tagDto: TagDto) {
        val f = fragment
        // 직전에 선택되었던 칩을 비선택 스타일로 되돌린다.
        f.clickedChip.setChipBackgroundColorResource(R.color.tag_chip_bg)
        ViewUtils.getColor(f.mContext, R.color.tag_chip_text)
            ?.let { f.clickedChip.setTextColor(it) }

        // 새로 선택된 칩을 활성 스타일로 표시한다.
        chip.setChipBackgroundColorResource(R.color.tag_chip_selected_bg)
        ViewUtils.getColor(f.mContext, R.color.tag_chip_bg)
            ?.let { chip.setTextColor(it) }

        // Remember this chip and tag so the next click can restore this chip's style.
        f.clickedChip = chip
        f.clickedTag = tagDto
        f.requestPopular(tagDto.name)
    }
}
