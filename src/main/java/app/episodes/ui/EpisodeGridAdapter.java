/*
 * Shows one range of episodes as numbered grid cells. Each bind reads the shared current Ellatia
 * from EllatiaPlaybackManager. From it the bind sets the lock icon from the unlocked list and
 * UnlockPolicy, highlights the last played episode, and starts or resumes its equalizer animation.
 * lastUnlockState keeps each episode's previous result, so a change from unlocked to locked can be
 * logged. The fragment clears it before a full refresh. Recycled holders get a hidden lock and
 * equalizer.
 */
package app.episodes.ui;

import callback.ClickCallback;

import app.unlock.UnlockPolicy;

import app.lifecycle.flow.DeferredTask;
import app.player.EllatiaPlaybackManager;
import app.player.ui.ActionClickListener;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.ellatia.R;
import com.fenvaro.ellatia.entity.Episodes;
import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.entity.UserEllatia;
import com.fenvaro.ellatia.widget.EqualizerView;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

// 核心：RecyclerView 适配器
public final class EpisodeGridAdapter extends RecyclerView.Adapter {
    // 1. 内部集合：持有传入的集合
    public final List<Episodes> episodes;

    // 2. 回调函数：直接赋值给成员变量
    public final ClickCallback onEpisodeClick;
    public final DeferredTask onEpisodeLongClick;

    // 3. 配置常量
    public final int spanCount = 5;

    // 以 ep.getIndex() 为 key 记录上次绑定时的解锁状态
    public final SparseBooleanArray lastUnlockState = new SparseBooleanArray();

    /**
     * Only data and the two callbacks are kept. ellatia feeds only the identity log below, because
     * binding always reads EllatiaPlaybackManager.currentEllatia.
     */
    public EpisodeGridAdapter(Ellatia ellatia,
                               List<Episodes> data,
                               ClickCallback onEpisodeClick,
                               DeferredTask onEpisodeLongClick) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.episodes = data;
        this.onEpisodeClick = onEpisodeClick;
        this.onEpisodeLongClick = onEpisodeLongClick;

        // [诊断] constructor args vs shared, see if mismatch causes stale ivLock
        EllatiaPlaybackManager ellatiaPlaybackManager5 = EllatiaPlaybackManager.INSTANCE;
        // The shared ellatia is read here only so its identity and unlocked count can be logged
        // next to the argument's.
        Ellatia cur = EllatiaPlaybackManager.currentEllatia;
        UserEllatia userEllatia = cur != null ? cur.getUserEllatia() : null;
        List<Integer> shared = userEllatia != null ? userEllatia.getUnlockedEpisodes() : null;
        android.util.Log.d("unlockTrace", "[Grid] new ctorArgH=" + System.identityHashCode(ellatia)
                + " sharedH=" + (cur != null ? System.identityHashCode(cur) : null)
                + " sharedSz=" + (shared != null ? shared.size() : null)
                + " same=" + (cur == ellatia));
    }

    @Override
    public int getItemCount() {
        // Counts only this fragment's sublist, not the whole ellatia.
        return episodes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int p) {
        EpisodeViewHolder holder = (EpisodeViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Episodes ep = episodes.get(p);
        TextView textView = holder.titleText;
        // The number is set before the null check, so it shows even when the rest of the bind is
        // skipped.
        textView.setText(String.valueOf(ep.getIndex()));
        // 绑定状态
        // 1. 从中心获取最新 Ellatia
        Ellatia currentEllatia = EllatiaPlaybackManager.currentEllatia;
        // With no current ellatia the bind stops here, so the lock, colours, equalizer and click
        // listener keep whatever this holder showed before.
        if (currentEllatia == null) {
            android.util.Log.d("unlockTrace", "[Grid] bind ep=" + ep.getIndex() + " shared==null SKIP! ivLock state remains STALE");
            return;
        }
        // 2. 解锁状态：直接查 Ellatia 的解锁列表，不需要 Key
        boolean isUnlocked = currentEllatia.getUserEllatia().getUnlockedEpisodes().contains(ep.getIndex());
        // Detect the exact index whose unlock state REVERTS off; log the list size and max
        if (lastUnlockState.get(ep.getIndex(), isUnlocked) && !isUnlocked) {
            // Reached only when the stored state is true and the new one is false. get falls back
            // to isUnlocked, so an episode with no entry yet never counts as a change.
            List<Integer> u = currentEllatia.getUserEllatia().getUnlockedEpisodes();
            android.util.Log.d("unlockTrace", "[Grid] REVERT! ep=" + ep.getIndex() + " was:true now:false"
                    + " h=" + System.identityHashCode(currentEllatia) + " sz=" + u.size() + " max=" + CollectionsKt.maxOrNull(u));
        }
        // Stored after the comparison so the next bind of this episode compares against this
        // result.
        lastUnlockState.put(ep.getIndex(), isUnlocked);
        android.util.Log.d("unlockTrace", "[Grid] bind ep=" + ep.getIndex() + " unlocked=" + isUnlocked
                + " h=" + System.identityHashCode(currentEllatia) + " sz=" + currentEllatia.getUserEllatia().getUnlockedEpisodes().size());

        // 3. 当前播放状态：直接比较 Index
        boolean isCurrentPlaying = currentEllatia.getUserEllatia().getLastEpisodeIndex() == ep.getIndex();
        // Example: unlocked list [1,2,3], ep 4, lock not disabled, gives a visible lock; ep 2, or
        // any ep while locks are disabled, hides it.
        ImageView ivLock = holder.lockIcon;
        // 4. 锁定图标处理：已解锁或锁定被整体关闭时不显示锁
        if (isUnlocked || UnlockPolicy.isLockDisabled()) {
            ivLock.setVisibility(View.GONE);
        } else {
            ivLock.setVisibility(View.VISIBLE);
        }
        EqualizerView equalizerView = holder.equalizerView;
        // The current cell is the one whose index equals getLastEpisodeIndex; the text colour id
        // is the same in both branches, and only the card colour differs.
        if (isCurrentPlaying) {
            MaterialCardView cardView = holder.cardView;
            cardView.setCardBackgroundColor(cardView.getContext().getColor(2131099713));
            textView.setTextColor(cardView.getContext().getColor(2131099678));
            // A current episode that is still locked gets no animation.
            if (!isUnlocked) {
                equalizerView.setVisibility(View.GONE);
                equalizerView.animateBars();
            } else {
                equalizerView.setVisibility(View.VISIBLE);
                // The animator is built once per EqualizerView and kept in runningAnimator. Later
                // binds resume it if it is paused, and otherwise leave it running. Any exception
                // is printed and swallowed.
                try {
                    Animator val = equalizerView.runningAnimator;
                    if (val ==  null) {
                        // This is our first time
                        float[] fArray = {0.2f, 0.8f, 0.1f, 0.1f, 0.3f,
                                0.1f, 0.2f, 0.8f, 0.7f, 0.2f, 0.4f, 0.9f, 0.7f, 0.6f,
                                0.1f, 0.3f,
                                0.1f, 0.4f, 0.1f, 0.8f,
                                0.7f, 0.9f, 0.5f, 0.6f, 0.3f, 0.1f};
                        // Each bar has its own scaleY keyframe sequence, and a repeat count of -1
                        // means it loops without end.
                        ValueAnimator val1 = ObjectAnimator.ofFloat(equalizerView.firstBar, "scaleY", fArray);
                        val1.setRepeatCount(-1);

                        float[] fArray2 = {0.2f, 0.5f, 1.0f, 0.5f, 0.3f,
                                0.1f, 0.2f, 0.3f, 0.5f, 0.1f, 0.6f, 0.5f, 0.3f, 0.7f,
                                0.8f,
                                0.9f, 0.3f, 0.1f, 0.5f,
                                0.3f, 0.6f,
                                1.0f, 0.6f, 0.7f, 0.4f, 0.1f};
                        ValueAnimator val2 = ObjectAnimator.ofFloat(equalizerView.secondBar, "scaleY", fArray2);
                        val2.setRepeatCount(-1);

                        float[] fArray3 = {0.6f, 0.5f, 1.0f, 0.6f,
                                0.5f, 1.0f, 0.6f,
                                0.5f, 1.0f, 0.5f,
                                0.6f, 0.7f, 0.2f, 0.3f,
                                0.1f, 0.5f, 0.4f,
                                0.6f, 0.7f, 0.1f, 0.4f, 0.3f, 0.1f,
                                0.4f, 0.3f, 0.7f};
                        ValueAnimator val3 = ObjectAnimator.ofFloat(equalizerView.thirdBar, "scaleY", fArray3);
                        val3.setRepeatCount(-1);

                        // It is stored in runningAnimator before it starts, so a bind that follows
                        // finds it and does not build a second set.
                        AnimatorSet animatorSet = new AnimatorSet();
                        equalizerView.runningAnimator = animatorSet;
                        animatorSet.playTogether(val2, val3, val1);
                        // The duration applies to all three bars. With the linear interpolator,
                        // each bar's 26 keyframes split it into 25 equal steps of durationMs/25.
                        equalizerView.runningAnimator.setDuration(equalizerView.durationMs);
                        equalizerView.runningAnimator.setInterpolator(new LinearInterpolator());
                        equalizerView.runningAnimator.start();
                    } else if(val.isPaused()) {
                        equalizerView.runningAnimator.resume();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Non-current cells always hide the equalizer, whether locked or not.
            MaterialCardView cardView2 = holder.cardView;
            cardView2.setCardBackgroundColor(cardView2.getContext().getColor(2131099803));
            textView.setTextColor(cardView2.getContext().getColor(2131099678));
            equalizerView.setVisibility(View.GONE);
            equalizerView.animateBars();
        }
        // A new listener is set on every bind, tied to this holder and adapter.
        holder.itemView.setOnClickListener(new ActionClickListener(12, holder, this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int p) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_episode_item, viewGroup, false);
        Intrinsics.checkNotNull(view);
        return new EpisodeViewHolder(view);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // Clears the lock and equalizer so a reused holder does not briefly show an earlier
        // episode's state.
        Intrinsics.checkNotNullParameter((EpisodeViewHolder) viewHolder, "holder");
        super.onViewRecycled(viewHolder);
        EpisodeViewHolder holder = (EpisodeViewHolder) viewHolder;
        // 复位所有可能干扰复用的视觉状态
        holder.lockIcon.setVisibility(View.GONE);
        EqualizerView equalizerView = holder.equalizerView;
        equalizerView.setVisibility(View.GONE);
        equalizerView.animateBars();
    }


}
