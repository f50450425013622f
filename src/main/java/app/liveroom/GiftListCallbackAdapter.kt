/*
 * Receives the engine's gift category list and maps every category and gift into the API's
 * GiftCategory and Gift types. It publishes the result on the store's giftCategoryList, then
 * reports success to the optional handler. Errors go only to the handler.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveGiftManager

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.Gift
import io.trtc.tuikit.atomicxcore.api.GiftCategory

class GiftListCallbackAdapter(private val store: GiftStoreImpl, private val safeCallback: CompletionHandler?) : TUILiveGiftManager.GetGiftListCallback {
    override fun onSuccess(categoryList: MutableList<TUILiveGiftManager.GiftCategory>?) {
        val safeList = buildList {
            // A null list yields an empty list, and null categories are skipped, so the store is
            // still updated.
            categoryList?.filterNotNull()?.forEach { category ->
                add(
                    GiftCategory(
                        categoryId = category.categoryId,
                        name = category.name,
                        desc = category.desc,
                        extensionInfo = category.extensionInfo,
                        giftList = buildList {
                            // Unlike categories, gifts are not filtered: a null gift throws
                            // NullPointerException at gift!!, and the store is left unchanged.
                            category.giftList.forEach { gift ->
                                add(
                                    Gift(
                                        giftId = gift!!.giftId,
                                        name = gift.name,
                                        desc = gift.desc,
                                        iconURL = gift.iconUrl,
                                        resourceURL = gift.resourceUrl,
                                        level = gift.level,
                                        coins = gift.coins,
                                        extensionInfo = gift.extensionInfo
                                    )
                                )
                            }
                        }
                    )
                )
            }
        }
        // The store is updated before onSuccess, so a handler reading giftCategoryList sees the
        // new list; the previous list is replaced, not merged.
        store.giftCategoryList.value = safeList
        safeCallback?.onSuccess()
    }
    /**
     * giftCategoryList keeps its previous value on error.
     */
    override fun onError(error: TUICommonDefine.Error, message: String) {
        safeCallback?.onFailure(error.value, message)
    }
}
