// Stand-in for the AiDesk customer-service SDK (not served by any registry here): the other entry point
// (see AiDeskSession).
package aidesk;

import android.content.Context;
import android.content.Intent;

import aideskconfig.ServiceType;

public final class AiDeskChat extends AiDeskSession {
    private static final AiDeskChat INSTANCE = new AiDeskChat();

    public static AiDeskChat getInstance() { return INSTANCE; }

    public void setServiceType(ServiceType type) { option("serviceType", type); }

    public void setShowImageText(boolean show) { option("imageText", show); }

    public void setShowVideo(boolean show) { option("video", show); }

    public void setShowVoice(boolean show) { option("voice", show); }

    public void setShowTransferInput(boolean show) { option("transferInput", show); }

    public void setShowTransferCall(boolean show) { option("transferCall", show); }

    public Intent getChatIntent(Context context) { return chatIntent(context); }
}
