/*
 * Routes a click to one of twenty actions, coded 0 to 19, or to a fallback, and casts the single
 * target to the class that the code expects. Codes 0 and 14 dismiss a dialog or popup, 1 calls a
 * ClickActionHost, 2 and 8 navigate, and 3 builds and hands off a feedback request. Several codes
 * pass the target and view on to ad and media-player classes, and 15 to 19 toggle a favorite for
 * five kinds of title view holder. Any other value is handled as a SelsaLinActivity button. A
 * target of the wrong type fails with an exception on click.
 */
package app.dialogs

import actions.ClickActionHost
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.appodeal.ads.adapters.iab.unified.VideoPlayerActivity
import com.appodeal.ads.m0_2
import com.google.android.material.datepicker.MaterialDatePicker
import com.sylerel.medical.app.data.models.Favorite
import com.sylerel.medical.app.ui.features.common.network.FeedbackRequest
import com.sylerel.medical.app.ui.features.qa_service.ui.QAActivity
import com.sylerel.medical.app.ui.premiumscreen.SelsaLinActivity
import com.jalnevo.dictionaries.dictionary7.R
import feedback.FeedbackReasonDialog
import holders.TitleEntryViewHolder
import holders.TitleItemViewHolder
import holders.TitleListViewHolder
import holders.TitleRowViewHolder
import holders.TitleViewHolder
import io.bidmachine.media3.ui.PlayerControlView
import popups.PopupDialog
import reasons.FeedbackReason

// type selects the action performed on target
class ViewActionListener(private val target: Any?, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // target is nullable, but every branch casts it to a non-null type, so a null target
        // throws on click whatever the code is.
        if (type == 0) {
            (target as Dialog).dismiss()
        }
        else if (type == 1) (target as ClickActionHost).onActionClick()
        else if (type == 2) Navigation.createNavigateOnClickListener(target as NavDirections).onClick(v)
        else if(type == 3){
            // submitted is set before the taskId check, so it is true even when nothing is sent.
            val dialogFragment = target as FeedbackReasonDialog
            dialogFragment.submitted = true

            // Create the feedback request
            val taskId = dialogFragment.arguments?.getString("taskId")

            // Without a taskId no request is built, no callback runs and the dialog stays open.
            if (taskId != null) {
                // thumbsUp falls back to false when the arguments bundle is missing, and
                // getBoolean also returns false for a missing key.
                val feedbackRequest = FeedbackRequest(
                    taskId = taskId,
                    thumbsUp = dialogFragment.arguments?.getBoolean("thumbsUp") ?: false,
                    reason = dialogFragment.selectedReason,
                    comment = if (dialogFragment.selectedReason == FeedbackReason.OTHER) {
                        // Free text from the edit field is sent only for the OTHER reason, and
                        // every other reason sends a null comment.
                        dialogFragment.otherReasonEditText.text.toString()
                    } else {
                        null
                    }
                )

                // The callback is optional, and the dialog is dismissed whether or not one is set.
                dialogFragment.onReasonSelected?.invoke(feedbackRequest)
                dialogFragment.dismiss()
            }
        }
        else if (type == 4) {
            MaxNativeAdView.b(target as MaxNativeAd, v)
        }
        else if (type == 5) {
            val videoPlayerActivity = target as VideoPlayerActivity
            val videoView = videoPlayerActivity.c
            // pos falls back to 0 when videoView is null or not playing, so the next call always
            // gets a number.
            val pos = if (videoView != null && videoView.isPlaying) videoView.currentPosition else 0
            videoPlayerActivity.d?.c(pos, false)
            // runOnUiThread runs finish at once if this click is already on the UI thread, and
            // otherwise posts it.
            videoPlayerActivity.runOnUiThread { videoPlayerActivity.finish() }
        }

        else if (type == 6)
        {
            val skipListener = target as m0_2
            skipListener.f.invoke()
        }
        else if (type == 7) {
            listOf(target as MaterialDatePicker<*>, v)
        }
        else if (type == 8)
        {
            // Navigates by a bare action id with no arguments, through the navController exposed
            // by the QAActivity target.
            var action_bar = ActionOnlyNavDirections(R.id.action_qaListFragment_to_addQAFragment)

            (target as QAActivity).navController.navigate(action_bar)
        }
        else if (type == 9) {
            // Codes 9 to 13 each pass the cast target together with the clicked view to a handler
            // on the target's own class.
            PlayerControlView.b(target as PlayerControlView, v)
        }
        else if (type == 10) {
            PlayerControlView.a_2.b(target as PlayerControlView.a_2, v)
        }
        else if (type == 11) {
            PlayerControlView.d.a(target as PlayerControlView.d, v)
        }
        else if (type == 12) {
            PlayerControlView.g.b(target as PlayerControlView.g, v)
        }
        else if (type == 13) {
            io.bidmachine.media3.ui.k_2.c(target as io.bidmachine.media3.ui.k_2, v)
        }
        else if (type == 14) {
            (target as PopupDialog).dismiss()
        }

        else if (type == 15) {
            // Codes 15 to 19 follow one rule: the holder's title must be set, or !! throws, and
            // only a positive titleId is toggled. A zero or negative id does nothing and shows no
            // toast.
            val activityBase : TitleViewHolder = target as TitleViewHolder

            var pointTitle = activityBase.title!!

            var id_title = pointTitle.titleId()

            if(id_title > 0) {
                // The result of toggle picks the feedback: false shows the off star and the delete
                // message, and true shows the on star and the add message.
                if (!Favorite.toggle(id_title,v.context)) {
                    activityBase.starImageView.setImageResource(R.drawable.btn_star_big_off)
                    Toast.makeText(v.context, v.context.getString(R.string.deletefavorite), Toast.LENGTH_SHORT).show()
                } else {
                    activityBase.starImageView.setImageResource(R.drawable.btn_star_big_on)
                     Toast.makeText(v.context, v.context.getString(R.string.addfavorite), Toast.LENGTH_SHORT).show()
                }
            }
        }

        else if (type == 16) {
            // Unlike codes 15 and 17, this branch looks up the star inside the clicked view, so v
            // must contain imageViewTitleList or the !! throws.
            val activityBase : TitleListViewHolder = target as TitleListViewHolder

            var pointTitle = activityBase.title!!

            var id_title = pointTitle.titleId()

            if(id_title > 0) {
                if (!Favorite.toggle(id_title,v.context)) {
                    v.findViewById<ImageView>(R.id.imageViewTitleList)!!.setImageResource(R.drawable.btn_star_big_off)
                    Toast.makeText(v.context, v.context.getString(R.string.deletefavorite), Toast.LENGTH_SHORT).show()
                } else {
                    v.findViewById<ImageView>(R.id.imageViewTitleList)!!.setImageResource(R.drawable.btn_star_big_on)
                    Toast.makeText(v.context, v.context.getString(R.string.addfavorite), Toast.LENGTH_SHORT).show()
                }
            }
        }
        else if (type == 17) {
            // Same as code 15 for a TitleRowViewHolder, using the holder's own starImageView.
            val activityBase : TitleRowViewHolder = target as TitleRowViewHolder

            var pointTitle = activityBase.title!!

            var id_title = pointTitle.titleId()

            if(id_title > 0) {
                if (!Favorite.toggle(id_title,v.context)) {
                    activityBase.starImageView.setImageResource(R.drawable.btn_star_big_off)
                    Toast.makeText(v.context, v.context.getString(R.string.deletefavorite), Toast.LENGTH_SHORT).show()
                } else {
                    activityBase.starImageView.setImageResource(R.drawable.btn_star_big_on)
                    Toast.makeText(v.context, v.context.getString(R.string.addfavorite), Toast.LENGTH_SHORT).show()
                }
            }
        }
        else if (type == 18) {
            // Same as code 16 for a TitleItemViewHolder: the star is found inside the clicked
            // view.
            val activityBase : TitleItemViewHolder = target as TitleItemViewHolder

            var pointTitle = activityBase.title!!

            var id_title = pointTitle.titleId()

            if(id_title > 0) {
                if (!Favorite.toggle(id_title,v.context)) {
                    v.findViewById<ImageView>(R.id.imageViewTitleList)!!.setImageResource(R.drawable.btn_star_big_off)
                    Toast.makeText(v.context, v.context.getString(R.string.deletefavorite), Toast.LENGTH_SHORT).show()
                } else {
                    v.findViewById<ImageView>(R.id.imageViewTitleList)!!.setImageResource(R.drawable.btn_star_big_on)
                    Toast.makeText(v.context, v.context.getString(R.string.addfavorite), Toast.LENGTH_SHORT).show()
                }
            }
        }
        else if (type == 19) {
            // Same as code 16 for a TitleEntryViewHolder, with the same requirement that v contain
            // imageViewTitleList.
            val activityBase : TitleEntryViewHolder = target as TitleEntryViewHolder

            var pointTitle = activityBase.title!!

            var id_title = pointTitle.titleId()

            if(id_title > 0) {
                if (!Favorite.toggle(id_title,v.context)) {
                    v.findViewById<ImageView>(R.id.imageViewTitleList)!!.setImageResource(R.drawable.btn_star_big_off)
                    Toast.makeText(v.context, v.context.getString(R.string.deletefavorite), Toast.LENGTH_SHORT).show()
                } else {
                    v.findViewById<ImageView>(R.id.imageViewTitleList)!!.setImageResource(R.drawable.btn_star_big_on)
                    Toast.makeText(v.context, v.context.getString(R.string.addfavorite), Toast.LENGTH_SHORT).show()
                }
            }
        }
        else {
            // Any type above 19 or below 0 ends here and is treated as a SelsaLinActivity
            // button.
            var activity: SelsaLinActivity
            activity = target as SelsaLinActivity;
            // The clicked view is passed along with the activity.
            SelsaLinActivity.handleButtonClick(
                activity,
                v
            )
        }
    }
}
