// Stand-in for the AiDesk customer-service SDK (not served by any registry here): one entry point (see AiDeskSession).
package aidesk;

import android.content.Context;
import android.content.Intent;

import aideskconfig.AiDeskIndustry;

public final class AiDesk extends AiDeskSession {
    private static final AiDesk INSTANCE = new AiDesk();

    public static AiDesk getInstance() { return INSTANCE; }

    public void setIndustry(AiDeskIndustry industry) { option("industry", industry); }

    public void setFirstOption(boolean on) { option("first", on); }

    public void setSecondOption(boolean on) { option("second", on); }

    public void setThirdOption(boolean on) { option("third", on); }

    public void setFourthOption(boolean on) { option("fourth", on); }

    public void setFifthOption(boolean on) { option("fifth", on); }

    public Intent getCustomerServiceChatIntent(Context context) { return chatIntent(context); }
}
