/*
 * Shows the co-host battle overlay: a countdown clock, a start banner, a left/right score bar and
 * a result badge for the room owner. The observer fields are attached in addObserver and detached
 * in removeObserver. They forward changes from battleState, from liveManager's connected-user list
 * and from displayState's hidden flag to the view methods. Whenever the battle users or the
 * connections change, maybeStartBattle either refreshes the score bar or asks battleManager to
 * reset. The score bar needs two battle users who are also the only two connected users, and they
 * are ordered by rect.left, which updateUserRects keeps current.
 */
package battle;

import battle.BattleState;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager;
import com.trtc.uikit.livekit.R;
import com.trtc.uikit.livekit.features.anchorboardcast.view.battle.widgets.SingleBattleScoreView;
import com.trtc.uikit.livekit.livestreamcore.LiveCoreViewDefine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressLint("ViewConstructor")
public class BattleInfoView extends BaseLiveView {

    /**
     * Observers are held in final fields so removeObserver can detach the very same instances that
     * addObserver registered.
     */
    public final Observer<List<TUILiveConnectionManager.ConnectionUser>> connectedUsers =
            this::onConnectionChanged;
    public final Observer<List<BattleState.BattleUser>> battleUsers =
            this::maybeStartBattle;
    public final Observer<Boolean> battleStarted =
            this::onBattleStateChanged;
    /**
     * Each countdown value is posted to this view's message queue, so onCountdownTick updates the
     * text on the UI thread.
     */
    public final Observer<Integer> countdownSeconds =
            v -> postTimeTick(v.intValue());
    public final Observer<Boolean> battleEnded =
            this::showBattleResult;
    public final Observer<Boolean> battleVisible =
            this::updateVisibility;

    /**
     * Selects which badge drawable setResultImage shows.
     */
    public enum BattleResult {
        DRAW,
        VICTORY,
        DEFEAT
    }

    public SingleBattleScoreView scoreView;
    public TextView timeText;
    public ImageView startImage;
    public ImageView resultImage;

    public BattleInfoView(@NonNull Context context) {
        this(context, null);
    }

    public BattleInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void updateView() {

    }

    @Override
    public void initView() {
        // The layout is inflated into this view before the children are looked up, and the overlay
        // starts hidden until a battle starts.
        View.inflate(getContext(), R.layout.livekit_battle_info_view, this);
        timeText = findViewById(R.id.tv_battle_time);
        startImage = findViewById(R.id.iv_battle_start);
        resultImage = findViewById(R.id.iv_battle_result);
        scoreView = findViewById(R.id.single_battle_score_view);
        setVisibility(GONE);
    }

    @Override
    public void removeObserver() {
        liveManager.coHostState.connectedUserList.removeObserver(connectedUsers);
        battleState.battleStarted.removeObserver(battleStarted);
        battleState.battleUsers.removeObserver(battleUsers);
        battleState.durationCountdown.removeObserver(countdownSeconds);
        battleState.showingResult.removeObserver(battleEnded);
        displayState.hidden.removeObserver(battleVisible);
    }

    @Override
    public void addObserver() {
        displayState.hidden.observeForever(battleVisible);
        liveManager.coHostState.connectedUserList.observeForever(connectedUsers);
        battleState.battleStarted.observeForever(battleStarted);
        battleState.battleUsers.observeForever(battleUsers);
        battleState.durationCountdown.observeForever(countdownSeconds);
        battleState.showingResult.observeForever(battleEnded);
        displayState.hidden.observeForever(battleVisible);
    }

    /**
     * When hidden is true the overlay always goes away. When it is not, the overlay reappears only
     * if a battle has started; otherwise visibility is left unchanged.
     */
    private void updateVisibility(Boolean b) {
        if (Boolean.TRUE.equals(b)) {
            setVisibility(GONE);
        } else if (Boolean.TRUE.equals(battleState.battleStarted.getValue())) {
            setVisibility(VISIBLE);
        }
    }

    private void onBattleStateChanged(Boolean isBattleOngoing) {
        // A null value matches neither branch and is ignored.
        if (Boolean.TRUE.equals(isBattleOngoing)) {
            showBattleStart();
        } else if (Boolean.FALSE.equals(isBattleOngoing)) {
            showBattleEnded();
        }
    }

    /**
     * TRUE picks a badge only for the battle user whose id matches the room owner. A draw
     * overrides ranking, ranking 1 means victory and any other ranking means defeat. If the owner
     * is not in the list, nothing is shown. FALSE clears the overlay and null does nothing.
     */
    public final void showBattleResult(Boolean aBoolean) {
        if (Boolean.TRUE.equals(aBoolean)) {
            for (BattleState.BattleUser pkUser : battleState.battleUsers.getValue()) {
                if (pkUser.userId.equals(liveManager.roomState.ownerInfo.getValue().userId)) {
                    if (battleManager.isBattleDraw()) {
                        setResultImage(BattleInfoView.BattleResult.DRAW);
                    } else {
                        setResultImage(pkUser.ranking == 1 ? BattleInfoView.BattleResult.VICTORY : BattleInfoView.BattleResult.DEFEAT);
                    }
                    break;
                }
            }
        } else if (Boolean.FALSE.equals(aBoolean)) {
            hideBattleInfo();
        }
    }

    public final void setResultImage(BattleResult result) {
        resultImage.setVisibility(VISIBLE);
        // Draw is the default, so any value other than VICTORY or DEFEAT shows the draw image.
        int resId = R.drawable.livekit_battle_result_draw;
        if (result == BattleResult.VICTORY) {
            resId = R.drawable.livekit_battle_result_victory;
        } else if (result == BattleResult.DEFEAT) {
            resId = R.drawable.livekit_battle_result_defeat;
        }
        resultImage.setImageResource(resId);
    }

    public final void hideBattleInfo() {
        // Resets the clock to "0:00" before hiding, so the next battle does not briefly show a
        // stale time.
        showTime(0L);
        setVisibility(View.GONE);
        startImage.setVisibility(View.GONE);
        resultImage.setVisibility(View.GONE);
    }

    public final void hideStartImage() {
        startImage.setVisibility(View.GONE);
    }

    public final void onCountdownTick(int seconds) {
        showTime(seconds);
    }

    public final void showBattleEnded() {
        // The end text is set even while hidden, so it is already correct when the overlay is
        // shown again.
        if (!displayState.hidden.getValue()) {
            setVisibility(VISIBLE);
        }
        timeText.setText(context.getString(R.string.common_battle_pk_end));
    }

    /**
     * The first argument's score is drawn on the left.
     */
    public final void updateScores(BattleState.BattleUser leftUser, BattleState.BattleUser rightUser) {
        scoreView.setVisibility(View.VISIBLE);
        scoreView.setScore(leftUser.score, rightUser.score);
    }

    public final void updateScoreViews() {
        List<BattleState.BattleUser> battleUsers = battleState.battleUsers.getValue();
        // With no battle users there is nothing to pair, and the score bar keeps its current
        // state.
        if (battleUsers.isEmpty()) {
            return;
        }

        // Users are keyed by userId; if an id appears twice, the later entry wins.
        Map<String, BattleState.BattleUser> pkUserMap = new HashMap<>();
        for (BattleState.BattleUser pkUser : battleUsers) {
            pkUserMap.put(pkUser.userId, pkUser);
        }

        Map<String, BattleState.BattleUser> connectionPkUserMap = new HashMap<>();
        // Scores are paired only when exactly two users are connected, and each must have a battle
        // entry.
        if (liveManager.coHostState.connectedUserList.getValue().size() == 2) {
            for (TUILiveConnectionManager.ConnectionUser user : liveManager.coHostState.connectedUserList.getValue()) {
                BattleState.BattleUser myPkUser = pkUserMap.get(user.userId);
                if (myPkUser != null) {
                    connectionPkUserMap.put(myPkUser.userId, myPkUser);
                }
            }
        }

        if (connectionPkUserMap.size() == 2) {
            List<BattleState.BattleUser> userList = new ArrayList<>(connectionPkUserMap.values());
            // HashMap order is unspecified, so screen position decides the sides. For example,
            // rect.left 0 versus 360 puts the user at 0 on the left. Equal lefts put the second
            // list entry on the left.
            if (userList.get(0).rect.left < userList.get(1).rect.left) {
                updateScores(userList.get(0), userList.get(1));
            } else {
                updateScores(userList.get(1), userList.get(0));
            }
        }
    }

    public final void maybeStartBattle(List<BattleState.BattleUser> battleUsers) {
        // Both lists must be non-empty; otherwise the battle state is reset through battleManager.
        boolean show = !battleUsers.isEmpty() && !liveManager.coHostState.connectedUserList.getValue().isEmpty();
        if (show) {
            updateScoreViews();
        } else {
            battleManager.resetBattleState();
        }
    }

    /**
     * The new list itself is not used; the check reruns with the current battle users and reads
     * the connection list from liveManager.
     */
    public final void onConnectionChanged(List<TUILiveConnectionManager.ConnectionUser> connectionUsers) {
        maybeStartBattle(battleState.battleUsers.getValue());
    }

    public final void showBattleStart() {
        // The score bar stays hidden at the start until updateScoreViews finds a valid pair.
        scoreView.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
        // Only the room owner sees the start banner, and only when skipStartImage is false. It is
        // removed 1000 ms later.
        if (liveManager.userState.selfInfo.getValue().userId.equals(liveManager.roomState.ownerInfo.getValue().userId)) {
            if (!battleState.skipStartImage) {
                startImage.setVisibility(View.VISIBLE);
                postDelayed(this::hideStartImage, 1000);
            }
        }
    }

    public final void postTimeTick(int seconds) {
        post(() -> onCountdownTick(seconds));
    }

    public final void showTime(long seconds) {
        // For example, 125 seconds gives 2 and 5, which is formatted as "2:05".
        long minutes = seconds / 60;
        long remainingSeconds = seconds % 60;
        @SuppressLint("DefaultLocale") String formattedTime = String.format("%d:%02d", minutes, remainingSeconds);
        timeText.setText(formattedTime);
    }

    /**
     * Copies each incoming rect into the matching battle user's rect in place, mutating the
     * objects held in battleState. View models with no matching userId are skipped.
     */
    public void updateUserRects(List<LiveCoreViewDefine.BattleUserViewModel> rects) {
        List<BattleState.BattleUser> userList = battleState.battleUsers.getValue();
        for (LiveCoreViewDefine.BattleUserViewModel viewModel : rects) {
            for (BattleState.BattleUser item : userList) {
                if (TextUtils.equals(item.userId, viewModel.battleUser.userId)) {
                    item.rect.set(viewModel.rect);
                    break;
                }
            }
        }
        // Rect changes can swap left and right, so the score pairing is rebuilt.
        updateScoreViews();
    }
}
