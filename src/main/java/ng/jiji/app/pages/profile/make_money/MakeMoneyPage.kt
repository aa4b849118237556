/*
 * Shows a static information page whose three text blocks are put together in onViewCreated from
 * string resources, with some phrases set off as textRect segments. Four buttons share this
 * fragment as their click listener. Two of them open the post-ad flow and two open the about page
 * of the current default domain in a web view, while any other id goes to the base page's handler.
 * The page hides the bottom bar and takes its title from the make_money string.
 */
package ng.jiji.app.pages.profile.make_money

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import java.util.Locale

import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.common.page.base.view.BasePage
import ng.jiji.app.ui.post_ad.PostAdFragment
import ng.jiji.app.ui.web.WebFragment
import ng.jiji.app.utils.DP
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.app.views.labels.SpannableTextBuilder

class MakeMoneyPage: BasePage(), View.OnClickListener {
    override val pageName: String get() {
        return "MakeMoney"
    }

    init {
        // Assigned at construction, before any view callback of the page runs.
        layout = R.layout.fragment_make_money
    }

    override fun getTitle(): String {
        return getString(R.string.make_money)
    }

    override fun getBottomBarAppearance(): BarAppearance {
        return BarAppearance.HIDDEN
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both buttons of each pair lead to the same page, so either id may be removed from
            // the layout without changing behaviour.
            R.id.sell_btn,
            R.id.post_ad_btn ->
                open(PostAdFragment.makePageRequest())
            // The domain is read at click time, so the link always follows the current
            // httpsDefaultDomain, with /about.html appended.
            R.id.how_to_sell_btn,
            R.id.how_to_sell_btn2 ->
                open(WebFragment.makePageRequest(
                    getString(R.string.make_money),
                    url = JijiApp.app().domains.httpsDefaultDomain + "/about.html"
                ))
            else ->
                super.onClick(v)
        }
    }

    /**
     * These are lateinit and assigned only in onViewCreated; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var make_money_jiji: TextView
    private lateinit var sell_anything: TextView
    private lateinit var get_paid: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        make_money_jiji = view.findViewById(R.id.make_money_jiji_txt)
        sell_anything = view.findViewById(R.id.sell_anything_txt)
        get_paid = view.findViewById(R.id.get_paid_txt)

        view.findViewById<Button>(R.id.sell_btn)
            .setOnClickListener(this)
        view.findViewById<Button>(R.id.how_to_sell_btn)
            .setOnClickListener(this)
        view.findViewById<Button>(R.id.post_ad_btn)
            .setOnClickListener(this)
        view.findViewById<Button>(R.id.how_to_sell_btn2)
            .setOnClickListener(this)

        // One builder is reused for all three blocks. Each block is built and assigned to its
        // TextView before clearBuilder() resets the builder for the next block, so that order must
        // be kept.
        var builder = SpannableTextBuilder(resources)
        // Every textRect call here and below passes the same text-size dimension, the dp values 0,
        // 4 and 2 converted to pixels, and the same two fixed integers, so all marked phrases look
        // alike. make_money is lowercased with Locale.ROOT, so the device locale doesn't change
        // its casing.
        builder
            .text(getString(R.string.couple_of_ways))
            .text(" ")
            .textRect(
                getString(R.string.make_money)
                    .lowercase(Locale.ROOT),
                resources.getDimension(R.dimen.text4),
                DP.toPx(context, 0),
                DP.toPx(context, 4),
                DP.toPx(context, 2),
                -0x3b95,
                -0xcfc5b5
            )
            .text("\n")
            .textRect(
                getString(R.string.with_jiji),
                resources.getDimension(R.dimen.text4),
                DP.toPx(context, 0),
                DP.toPx(context, 4),
                DP.toPx(context, 2),
                -0x3b95,
                -0xcfc5b5
            )
            .text("  ")
            .text(getString(R.string.provide_for_your_famly))
        // Assigned before clearBuilder() below resets the builder.
        make_money_jiji.text = builder.build()
        // Second block: two paragraphs separated by a blank line, each ending in one marked
        // phrase.
        builder.clearBuilder()
            .text(getString(R.string.take_careful_look))
            .text(" ")
            .textRect(
                getString(R.string.sell_anything),
                resources.getDimension(R.dimen.text4),
                DP.toPx(context, 0),
                DP.toPx(context, 4),
                DP.toPx(context, 2),
                -0x3b95,
                -0xcfc5b5
            )
            .text("  ")
            .text(getString(R.string.real_people_around))
            .text("\n\n")
            .text(getString(R.string.buyers_tend_to_buy))
            .text(" ")
            .textRect(
                getString(R.string.things_into_cash),
                resources.getDimension(R.dimen.text4),
                DP.toPx(context, 0),
                DP.toPx(context, 4),
                DP.toPx(context, 2),
                -0x3b95,
                -0xcfc5b5
            )
            .text(" !")
        sell_anything.text = builder.build()
        // Third block: a skills paragraph, then get_paid marked at the end of the next line, then
        // for_your_skills marked on its own line.
        builder.clearBuilder()
            .text(getString(R.string.your_strongest_skills))
            .text("\n\n")
            .text(getString(R.string.post_advert_services))
            .text(" ")
            .textRect(
                getString(R.string.get_paid),
                resources.getDimension(R.dimen.text4),
                DP.toPx(context, 0),
                DP.toPx(context, 4),
                DP.toPx(context, 2),
                -0x3b95,
                -0xcfc5b5
            )
            .text("\n")
            .textRect(
                getString(R.string.for_your_skills),
                resources.getDimension(R.dimen.text4),
                DP.toPx(context, 0),
                DP.toPx(context, 4),
                DP.toPx(context, 2),
                -0x3b95,
                -0xcfc5b5
            )
            .text(" !")
        get_paid.text = builder.build()
    }

}
