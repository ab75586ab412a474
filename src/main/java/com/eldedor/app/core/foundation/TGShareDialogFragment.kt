/*
 * Shows a bottom-anchored sharing dialog that turns a ShareModel into a share through ShareUtils.
 * newInstance packs the model into the fragment arguments, and onCreateView rebuilds it from them.
 * onViewCreated fills a three-column grid with the targets from getShareSections. Tapping a cell
 * fires the click listener, dismisses the dialog, then starts either a normal share or a
 * mini-program share. The result listener and click listener are held in fields and read only at
 * tap time. The target list is built once and cached in the companion object.
 */
package com.eldedor.app.core.foundation

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.mirror.logger.Corgi
import com.pelredex.eldedor.mirror.logger.info
import com.bumptech.glide.Glide
import com.eldedor.app.core.R
import com.eldedor.app.core.helper.ShareUtils
import com.eldedor.app.core.helper.isAppInstalled
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.umeng.socialize.UMShareListener

/**
 * Argument keys written by newInstance and read back by onCreateView, so both sides must use the
 * same constant for each field.
 */
private const val KEY_TITLE = "title"
private const val KEY_URL = "url"
private const val KEY_ICON = "icon"
private const val KEY_DESC = "desc"
private const val KEY_MINI = "mini"
private const val KEY_MINI_PATH = "mini_path"

class TGShareDialogFragment : DialogFragment(), Corgi {

    private val shareSectionAdapter = TGMultiAdapter()
    private var shareListener: UMShareListener? = null
    private var clickMediaListener: (() -> Unit)? = null
    /**
     * Assigned in onCreateView only when arguments exist, so the fragment must be created through
     * newInstance before any cell is tapped.
     */
    private lateinit var shareModel: ShareModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setWindowAnimations(R.style.SharePopupAnim)
        // miniProgram and miniPath stay nullable here, and the click handler tests miniProgram
        // with isNullOrEmpty to choose the share path.
        arguments?.let {
            shareModel = ShareModel(
                title = it.getString(KEY_TITLE, "")!!,
                url = it.getString(KEY_URL, "")!!,
                icon = it.getString(KEY_ICON, "")!!,
                description = it.getString(KEY_DESC, "")!!,
                miniProgram = it.getString(KEY_MINI, ""),
                miniPath = it.getString(KEY_MINI_PATH, "")
            )
        }
        return inflater.inflate(R.layout.widget_share, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then. A ColorDrawable of 0 is fully
        // transparent, so only the inflated layout shows, sized to the whole display and anchored
        // to the bottom centre.
        dialog!!.window?.let { window ->
            val wlp: WindowManager.LayoutParams = window.attributes
            window.setBackgroundDrawable(ColorDrawable(0))
            wlp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            window.setLayout(
                DimensionKit.getDisplayWidth(window.context),
                DimensionKit.getDisplayHeight(window.context)
            )
            window.attributes = wlp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        info("分享 - 创建 Dialog View")

        // The binder must be registered before setModels so the adapter can find a binder for
        // ShareSection items.
        shareSectionAdapter.register(ShareSection::class.java, ShareViewBinder())
        shareSectionAdapter.setModels(getShareSections(requireContext()))
        requireView().findViewById<RecyclerView>(R.id.recyclerShareSection).apply {
            setHasFixedSize(true)
            // Three columns put the six cached sections into two rows of three.
            layoutManager = GridLayoutManager(context, 3)
            adapter = shareSectionAdapter
        }

        requireView().findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }

        info("分享 - 设置 Dialog View")
    }

    /**
     * Both listeners are only stored here and read when a cell is clicked, so they can be set
     * after newInstance and before the user taps.
     */
    fun setShareCallback(callback: ShareUtils.ShareListener?) {
        this.shareListener = callback
    }

    fun setClickMediaListener(callback: (() -> Unit)?) {
        this.clickMediaListener = callback
    }

    /**
     * Declared inner so the binder can reach the fragment's shareModel, listeners, activity and
     * dismiss.
     */
    inner class ShareViewBinder : TGItemViewBinder<ShareSection>() {
        override val itemViewRes = R.layout.widget_share_item

        override fun onBindViewHolder(item: ShareSection, holder: TGViewHolder) {
            Glide.with(holder.containerView)
                .load(item.drawable)
                .into(holder.containerView.findViewById<ImageView>(R.id.imgShareSection))
            holder.containerView.findViewById<TextView>(R.id.tvShareSection).text = item.title
            // Unavailable targets are drawn at 20% opacity, but the click listener below is
            // attached to every cell either way.
            if (!item.isAvailable) {
                holder.containerView.findViewById<ImageView>(R.id.imgShareSection).alpha = 0.2f
                holder.containerView.findViewById<TextView>(R.id.tvShareSection).alpha = 0.2f
            }
            // Order on tap: the caller's click callback runs first, then the dialog is dismissed,
            // then the share starts with the host activity.
            holder.containerView.setOnClickListener {
                clickMediaListener?.invoke()
                dismiss()
                val model = shareModel
                // A null or empty miniProgram takes the normal share, which passes the cell's
                // adapter position as the target index (tapping the third cell passes 2); any
                // other value takes the mini-program share.
                if (model.miniProgram.isNullOrEmpty()) {
                    ShareUtils.getInstance().share(
                        activity, holder.adapterPosition,
                        5, model.title, model.description,
                        model.icon, model.url, shareListener
                    )
                } else {
                    ShareUtils.getInstance().shareMiniProgram(
                        activity,
                        model.url, model.icon, model.title, model.description,
                        model.miniPath, model.miniProgram, shareListener
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The cache lives in the companion object, so install state is checked on the first call
         * only and reused by every later dialog.
         */
        private var shareSections: List<ShareSection>? = null

        fun getShareSections(context: Context): List<ShareSection> {
            if (shareSections == null) {
                // The result is read by position: index 0 drives the first two sections, index 1
                // the third, index 2 the fourth and fifth, and the last section is always
                // available.
                val info = context.isAppInstalled(
                    listOf("com.tencent.mm", "com.sina.weibo", "com.tencent.mobileqq")
                )

                shareSections = listOf(
                    ShareSection(
                        R.drawable.ic_friend_circle,
                        "朋友圈",
                        info[0]
                    ), ShareSection(
                        R.drawable.ic_wechat,
                        "微信好友",
                        info[0]
                    ),
                    ShareSection(R.drawable.ic_sina, "微博", info[1]),
                    ShareSection(R.drawable.ic_qq, "QQ好友", info[2]),
                    ShareSection(R.drawable.ic_qzone, "QQ空间", info[2]),
                    ShareSection(R.drawable.ic_link, "复制链接", true)
                )
            }
            return shareSections!!
        }

        /**
         * Values go into the arguments Bundle rather than fields, so they survive the fragment
         * being recreated and are rebuilt in onCreateView.
         */
        fun newInstance(shareModel: ShareModel) =
            TGShareDialogFragment().also { dialogFragment ->
                dialogFragment.info("分享 - 创建 Dialog 实例")
                dialogFragment.arguments = bundleOf(
                    KEY_TITLE to shareModel.title,
                    KEY_URL to shareModel.url,
                    KEY_ICON to shareModel.icon,
                    KEY_DESC to shareModel.description,
                    KEY_MINI to shareModel.miniProgram,
                    KEY_MINI_PATH to shareModel.miniPath
                )
            }
    }
}
