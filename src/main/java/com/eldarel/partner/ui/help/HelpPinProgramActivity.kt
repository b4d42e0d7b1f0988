/*
 * Shows a swipeable pager of onboarding pin pages on a screen with a close button and tab
 * indicators that follow the pager. One adapter instance, created with the activity, backs the
 * pager. A mediator links the tab strip to the pages without setting any tab content. A page
 * transformer shifts each page sideways in proportion to its position, so that neighbouring pages
 * sit closer to the current one.
 */
package com.eldarel.partner.ui.help

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.viewpager2.widget.ViewPager2
import app.res.ids.ViewIds
import app.base.BaseActivity
import app.onboarding.ItemSpacingDecoration
import app.onboarding.OnboardingPinAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import id.tada.partner.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class HelpPinProgramActivity : BaseActivity() {
    private val adapter = OnboardingPinAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()
        setContentView(R.layout.activity_help_pin_program)

        val viewPager = findViewById<ViewPager2>(ViewIds.viewPager)
        viewPager.adapter = adapter
        // Keeps up to three pages on each side of the current one laid out, so that neighbours are
        // already drawn when they come into view.
        viewPager.offscreenPageLimit = 3
        viewPager.clipToPadding = false

        TabLayoutMediator(
            findViewById(ViewIds.tabLayout),
            viewPager,
            NoOpTabConfigurator
        ).attach()

        // The offset is in pixels. getDimension converts each dimension to pixels, but the 16 is
        // subtracted as raw pixels. For example, 40 px plus 24 px gives 48 px.
        val offset = resources.getDimension(R.dimen.viewpager_next_item_visible) +
                resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin) - 16
        viewPager.setPageTransformer(ParallaxPageTransformer(offset))

        val itemDecoration =
            ItemSpacingDecoration(this, R.dimen.viewpager_current_item_horizontal_margin)
        viewPager.addItemDecoration(itemDecoration)

        // Click handler run as a coroutine on the main dispatcher; closes the screen
        findViewById<AppCompatImageButton>(ViewIds.buttonClose).onClick(
            handler = { _: View? -> finish() }
        )
    }

    /**
     * Leaves every tab blank. The mediator still creates one tab per page and keeps the selected
     * tab in step with the pager.
     */
    object NoOpTabConfigurator: TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {}
    }

    class ParallaxPageTransformer(
        private val offset: Float
    ): ViewPager2.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            // The current page (position 0) stays in place, and the next page (position 1) moves
            // left by the full offset. With an offset of 48 px, a page at 0.5 moves to -24 px.
            page.translationX = -offset * position
        }
    }
}
