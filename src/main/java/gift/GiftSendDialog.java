/*
 * Bottom-sheet dialog that hosts the gift list panel for one room. It stores the room, user,
 * anchor and session ids, initialises the panel with the room id and registers itself as the
 * panel's send listener. Each send request goes back to the panel that raised it.
 */
package gift;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.cloud.tuikit.engine.extension.TUILiveGiftManager;
import com.trtc.uikit.livekit.R;
import com.trtc.uikit.livekit.component.gift.GiftListPanelView;

public final class GiftSendDialog extends BottomSheetDialog implements GiftListPanelView.OnSendGiftListener {

    public String roomId;
    public String userId;
    public String anchorId;
    public String sessionId;

    public static final String TAG = "GiftSendDialog";

    public GiftSendDialog(Context context, String roomId, String userId, String anchorId, String sessionId) {
        super(context);
        // The content view must be set first so initGiftList can find the panel, and the ids must
        // be assigned before the call because init uses roomId.
        setContentView(R.layout.gift_layout_send_dialog_panel);
        this.roomId = roomId;
        this.userId = userId;
        this.anchorId = anchorId;
        this.sessionId = sessionId;
        initGiftList();
    }

    private void initGiftList() {
        final GiftListPanelView giftList = findViewById(R.id.gift_list_view);
        // If the layout lacks the panel, no listener is set, but the dialog still closes on
        // outside touches.
        if (giftList != null) {
            giftList.init(roomId);
            giftList.setListener(this);
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onSendGift(GiftListPanelView giftPanel, TUILiveGiftManager.GiftInfo gift, int sendCount) {
        // Sends through the panel that raised the event, not through a stored reference.
        giftPanel.sendGift(gift, sendCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The sheet container exists only after super.onCreate, which is why it is recoloured
        // here.
        View bottomSheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundResource(com.trtc.tuikit.common.R.color.common_design_bottom_sheet_color);
        }
    }
}
