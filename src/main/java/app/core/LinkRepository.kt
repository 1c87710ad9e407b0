/*
 * Holds an in-memory links list and picks one to show, recording shown link ids in StaticData and
 * persisting them through the application scope so later picks skip them.
 */
package app.core

import android.content.Context
import com.sylerel.medical.app.data.models.Link
import com.sylerel.medical.app.data.models.StaticData
import java.util.ArrayList
import java.util.Collections
import java.util.Random

object LinkRepository {
    var cachedLinks: List<Link> = ArrayList()

    fun markLinkSeen(context: Context, link: Link) {
        StaticData.shownLinkIds().add(link.id)
        StaticData.save(
            context,
            com.sylerel.medical.app.application.AppServices.container().applicationScope
        )
    }

    fun markSeen(id: Int, context: Context) {
        StaticData.shownLinkIds().add(id)
        StaticData.save(
            context,
            com.sylerel.medical.app.application.AppServices.container().applicationScope
        )
    }

    /**
     * Keeps links not yet shown, in the current language, with priority weight at least the
     * requested one, not from the excluded application id and not the excluded link. Shuffling
     * before the stable sort randomizes order among equal-priority links; the pick is uniform over
     * the first ten, so 25 candidates give an index in 0..9, and null comes back when nothing
     * passes.
     */
    fun pickRandomLink(priority: Link.PRIORITY, exclude: Link?): Link? {
        val all = ArrayList<Link>(cachedLinks)
        val filtered = ArrayList<Link>()
        for (link in all) {
            if (!StaticData.shownLinkIds().contains(link.id)
                && StaticData.lang == link.language
                && link.priority.weight() >= priority.weight()
                && link.applicationId != "com.example.reference.app7"
                && (exclude == null || exclude.id != link.id))
            {
                filtered.add(link)
            }
        }
        if (filtered.isNotEmpty()) {
            Collections.shuffle(filtered)
            if (filtered.size > 1) {
                filtered.sortWith(LinkPriorityComparator())
            }
            val index = Random().nextInt(Math.min(filtered.size, 10))
            return filtered[index]
        }
        return null
    }
}
