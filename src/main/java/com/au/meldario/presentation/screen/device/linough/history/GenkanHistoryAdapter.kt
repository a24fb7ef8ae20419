/*
 * Shows a mixed list of date headers and lock operation rows. DIFF_CALLBACK tells ListAdapter
 * which rows match. getItemViewType maps each item subtype to 1 or 2, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder fills the row: an icon from key_action, a label
 * from method and key_action, the time, the actor for some methods, and which part of the vertical
 * connector bar is drawn.
 */
package com.au.meldario.presentation.screen.device.linough.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.au.gartanix.R
import org.threeten.bp.format.DateTimeFormatter

/**
 * Identity check: headers match on date, and operation rows match on action_time text, method and
 * actor; a header never matches an operation row.
 */
private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GenkanHistoryItem>() {
    override fun areItemsTheSame(
        oldItem: GenkanHistoryItem,
        newItem: GenkanHistoryItem
    ): Boolean {
        // oldかnewか両方ともがDateならば
        return if (oldItem is GenkanHistoryItem.DateViewItem && newItem is GenkanHistoryItem.DateViewItem) {
            oldItem.date == newItem.date
        } else if (oldItem is GenkanHistoryItem.ContentViewItem && newItem is GenkanHistoryItem.ContentViewItem) {
            // key_action is not part of identity, so a row whose key_action changes counts as the
            // same row with new contents.
            oldItem.action_time.toString() == newItem.action_time.toString() && oldItem.method == newItem.method && oldItem.actor == newItem.actor
        } else {
            false
        }
    }

    override fun areContentsTheSame(
        oldItem: GenkanHistoryItem,
        newItem: GenkanHistoryItem
    ): Boolean {
        // Uses data class equality over all properties, so a change to isStart or isEnd alone
        // makes the row rebind.
        return when {
            oldItem is GenkanHistoryItem.DateViewItem && newItem is GenkanHistoryItem.DateViewItem ->
                oldItem == newItem
            oldItem is GenkanHistoryItem.ContentViewItem && newItem is GenkanHistoryItem.ContentViewItem ->
                oldItem == newItem
            else -> false
        }
    }
}

class GenkanHistoryAdapter(val context: Context) :
    ListAdapter<GenkanHistoryItem, GenkanHistoryViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenkanHistoryViewHolder {
        val inflater = LayoutInflater.from(context)
        val viewHolder: GenkanHistoryViewHolder

        // These numbers must match getItemViewType; any other value throws.
        when (viewType) {
            1 -> inflater.inflate(R.layout.linough_genkan_history_item_date, parent, false)
                .run {
                    viewHolder = GenkanHistoryViewHolder.DateViewHolder(this)
                }
            2 -> inflater.inflate(R.layout.linough_genkan_history_item_contents, parent, false)
                .run {
                    viewHolder = GenkanHistoryViewHolder.ItemHolder(this)
                }
            else -> throw RuntimeException("想定外のエラーです")
        }

        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // positionに対応したアイテムのviewTypeを指定する
        return when (getItem(position)) {
            is GenkanHistoryItem.DateViewItem -> 1
            is GenkanHistoryItem.ContentViewItem -> 2
        }
    }

    /**
     * key_action 1 gives the lock icon, 2 the unlock icon, and anything else, such as -1, the
     * default device image.
     */
    private fun getIcon(key_action: Int): Int {
        val imageMap = mapOf(
            1 to R.drawable.jcom_linough_smart_lock_genkan_history_lock, // 施錠
            2 to R.drawable.jcom_linough_smart_lock_genkan_history_unlock, // 解錠
        )
        return imageMap[key_action]
            ?: R.drawable.jcom_linough_smart_lock // 施錠も解錠でもない場合デフォルトの画像を返す
    }

    /**
     * Joins the method name with a locked or unlocked suffix. For example, method 3 with
     * key_action 2 gives the PIN name plus the unlocked suffix. Method 5 with key_action 1 gives
     * only the auto-lock name, because 5 is not in has_actor. An unknown method gives an empty
     * string.
     */
    private fun makeOp(key_action: Int, method: Int): String {
        val makeOpMap = mapOf(
            1 to "手動",
            2 to "アプリ",
            3 to "暗証番号",
            4 to "ICカード",
            5 to "オートロック",
            6 to "簡単施錠",
        )

        val has_actor = arrayOf(1, 2, 3, 4)

        val resultMap = mapOf(
            1 to "で施錠しました",
            2 to "で解錠しました",
        )
        // methodがhas_actorになければ結果の文言を付けない
        val goal = if (method in has_actor) key_action else -1
        return (makeOpMap[method] ?: "") + (resultMap[goal] ?: "")
    }

    override fun onBindViewHolder(holder: GenkanHistoryViewHolder, position: Int) {
        val data = getItem(position)
        when (data) {
            is GenkanHistoryItem.DateViewItem -> {
                val viewHolder = holder as GenkanHistoryViewHolder.DateViewHolder
                // The E pattern letter renders the short weekday text in the formatter's default
                // locale.
                viewHolder.date.text = data.date.format(DateTimeFormatter.ofPattern("MM月dd日(E)"))
            }
            is GenkanHistoryItem.ContentViewItem -> {
                val viewHolder = holder as GenkanHistoryViewHolder.ItemHolder
                viewHolder.icon.setImageResource(getIcon(data.key_action))
                viewHolder.op.text = makeOp(data.key_action, data.method)
                // Only the time of day is shown; the date comes from the header row above.
                viewHolder.action_time.text = data.action_time.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm"))

                // 暗証番号かICカードなら操作者を表示
                if (data.method == 3 || data.method == 4) {
                    viewHolder.op_detail.text = data.actor
                    viewHolder.op_detail.visibility = View.VISIBLE
                } else {
                    // Recycled holders may still hold a previous actor, so the text is cleared as
                    // well as hidden.
                    viewHolder.op_detail.text = ""
                    viewHolder.op_detail.visibility = View.GONE
                }

                // A row that is both start and end gets a zero-length line, so no connector is
                // drawn for a lone entry.
                viewHolder.tateBar.state = when {
                    // 初めと終わりが同時なら
                    data.isStart && data.isEnd -> GenkanHistoryBarView.State.BOTH_OF_ENDPOINTS
                    data.isStart -> GenkanHistoryBarView.State.START
                    data.isEnd -> GenkanHistoryBarView.State.END
                    else -> GenkanHistoryBarView.State.MID
                }
            }
        }
    }
}
