package com.eldedor.app.decor.page.articledetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.eldedor.app.decor.R
import com.eldedor.app.decor.page.articledetail.event.CommentSuccessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** Receives the text the user commits in the comment dialog. */
interface CommentDialogListener {
    fun onClickCommit(content: String)
}

/**
 * The comment input: commits its text to the listener and closes once the comment is posted
 * (CommentSuccessEvent); a refused comment leaves it open with its text.
 */
class CommentDialogFragment : DialogFragment() {

    private var listener: CommentDialogListener? = null

    fun setListener(listener: CommentDialogListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_article_comment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvCommitComment).setOnClickListener {
            listener?.onClickCommit(view.findViewById<EditText>(R.id.etComment).text.toString())
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCommentSuccessEvent(event: CommentSuccessEvent) {
        dismissAllowingStateLoss()
    }
}
