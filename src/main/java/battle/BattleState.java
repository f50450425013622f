// The battle as the battle views show it: users with their scores and screen spots, the countdown and the result.
package battle;

import android.graphics.Rect;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public class BattleState {
    public static class BattleUser {
        public String userId = "";
        public int score;
        /** 1 for the highest score; equal scores share a rank. */
        public int ranking = 1;
        public final Rect rect = new Rect();
    }

    /** No value until a battle starts, so a new observer sees no "ended" first. */
    public final MutableLiveData<Boolean> battleStarted = new MutableLiveData<>();
    public final MutableLiveData<List<BattleUser>> battleUsers = new MutableLiveData<>(new ArrayList<>());
    /** Seconds left. */
    public final MutableLiveData<Integer> durationCountdown = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showingResult = new MutableLiveData<>();
    public boolean skipStartImage;
}
