/*
 * Queues RecyclerView item animations and runs them in timed batches. animateRemove, animateAdd,
 * animateMove and animateChange only set up the view and record the request in a pending list.
 * runPendingAnimations then copies each kind into a batch, starts the batch now or posts it to run
 * after the earlier phases, and tracks the holders it starts in running lists. endAnimation and
 * endAnimations take one holder, or everything, out of every list and send the finish callbacks.
 * isRunning checks all these lists, and dispatchFinishedWhenDone reports the whole animator
 * finished once they are empty.
 */
package ng.jiji.animations.recycleview.animators;

import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ng.jiji.animations.recycleview.holder.AnimateViewHolder;
import ng.jiji.animations.recycleview.internal.ViewHelper;
import ng.jiji.animations.recycleview.internal.ViewHolderOldPositionComparator;
import ng.jiji.animations.recycleview.internal.ViewHolderPositionComparator;

/**
 * Item animator whose add and remove animations are given by subclasses (or by holders that
 * implement AnimateViewHolder); moves and changes slide and cross-fade. Removals run first, then
 * moves and changes, then additions, and each add or remove is delayed a little more than the one
 * before it, so a batch appears as a cascade.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    /**
     * Kept for subclasses' add and remove animations; the move and change code in this class never
     * sets it.
     */
    protected Interpolator mInterpolator = new LinearInterpolator();

    /**
     * Requests recorded by the animate methods, waiting for the next runPendingAnimations.
     */
    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private final List<MoveInfo> pendingMoves = new ArrayList<>();
    private final List<ChangeInfo> pendingChanges = new ArrayList<>();

    /**
     * Batches taken out of the pending lists whose posted runnable has not run yet. Removing a
     * batch from here stops its work, because the runnable only runs if it can still remove its
     * own list.
     */
    private final List<List<RecyclerView.ViewHolder>> additionsList = new ArrayList<>();
    private final List<List<MoveInfo>> movesList = new ArrayList<>();
    private final List<List<ChangeInfo>> changesList = new ArrayList<>();

    /**
     * Holders whose animation has started, kept until a listener or endAnimation removes them. The
     * add and remove lists are protected, so subclasses can see them.
     */
    protected final List<RecyclerView.ViewHolder> mAddAnimations = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
    protected final List<RecyclerView.ViewHolder> mRemoveAnimations = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();

    /**
     * fromX and fromY already include any translation the view had when the move was requested.
     */
    private static class MoveInfo {
        final RecyclerView.ViewHolder holder;
        final int fromX, fromY, toX, toY;

        MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    /**
     * The holders are not final because endChangeAnimationIfNecessary sets each side to null once
     * that side is finished. endChangeAnimation drops the info when both sides are null.
     */
    private static class ChangeInfo {
        RecyclerView.ViewHolder oldHolder, newHolder;
        final int fromX, fromY, toX, toY;

        ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                   int fromX, int fromY, int toX, int toY) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    public BaseItemAnimator() {
        // With change animations off, RecyclerView reuses the same holder for a changed item, so
        // animateChange receives equal holders and passes the work to animateMove.
        setSupportsChangeAnimations(false);
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    // ---- what subclasses give

    protected void preAnimateRemoveImpl(final RecyclerView.ViewHolder holder) {
    }

    /**
     * Runs when the add is queued, before any delay, so a subclass can put the view in its
     * starting state; it does nothing by default.
     */
    protected void preAnimateAddImpl(final RecyclerView.ViewHolder holder) {
    }

    /**
     * Must start the remove animation, with position being the holder's place in the sorted batch,
     * 0 first. The holder stays in mRemoveAnimations, and isRunning stays true, until something
     * removes it, such as an attached DefaultRemoveVpaListener.
     */
    protected abstract void animateRemoveImpl(final RecyclerView.ViewHolder holder, final int position);

    /**
     * Must start the add animation. As with removals, the holder counts as running until it is
     * taken off mAddAnimations, e.g. by a DefaultAddVpaListener.
     */
    protected abstract void animateAddImpl(final RecyclerView.ViewHolder holder, final int position);

    /**
     * Each removal in a batch starts a quarter of the remove duration after the one before.
     */
    protected long getRemoveDelay(final RecyclerView.ViewHolder holder, final int position) {
        // With a remove duration of 120 ms, positions 0, 1 and 2 give delays of 0, 30 and 60 ms.
        // abs stops a negative position from giving a negative delay.
        return Math.abs(position * getRemoveDuration() / 4);
    }

    protected long getAddDelay(final RecyclerView.ViewHolder holder, final int position) {
        // Same stagger for additions, e.g. with an add duration of 120 ms, position 3 gives a
        // delay of 90 ms.
        return Math.abs(position * getAddDuration() / 4);
    }

    // ---- queueing

    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        // Any earlier animation of this holder is ended first, so the holder is never queued
        // twice.
        endAnimation(holder);
        ViewHelper.clear(holder.itemView);
        // A holder that implements AnimateViewHolder prepares itself; otherwise the subclass hook
        // does.
        if (holder instanceof AnimateViewHolder) {
            ((AnimateViewHolder) holder).preAnimateRemoveImpl(holder);
        } else {
            preAnimateRemoveImpl(holder);
        }
        pendingRemovals.add(holder);
        // Returning true asks RecyclerView to call runPendingAnimations.
        return true;
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        ViewHelper.clear(holder.itemView);
        if (holder instanceof AnimateViewHolder) {
            ((AnimateViewHolder) holder).preAnimateAddImpl(holder);
        } else {
            preAnimateAddImpl(holder);
        }
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(final RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        final View view = holder.itemView;
        // Adding the current translation makes the move start from where the view is drawn now, so
        // a move that interrupts another continues from mid-flight.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // A move to the same place finishes at once, and false tells RecyclerView that this
        // request needs no run.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        if (deltaX != 0) {
            // The view is shifted back by the delta so it still shows at its old place after
            // layout, and animateMoveImpl later slides the translation to 0. For example, moving
            // from y 100 to y 300 sets translationY to -200.
            view.setTranslationX(-deltaX);
        }
        if (deltaY != 0) {
            view.setTranslationY(-deltaY);
        }
        pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        // The same holder on both sides means an in-place update, handled as a plain move.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        // The old view's translation and alpha are saved before endAnimation, which can reset
        // them, and put back afterwards so the fade starts from where the view is.
        final float prevTranslationX = oldHolder.itemView.getTranslationX();
        final float prevTranslationY = oldHolder.itemView.getTranslationY();
        final float prevAlpha = oldHolder.itemView.getAlpha();
        endAnimation(oldHolder);
        // The delta subtracts the old translation, e.g. going from x 0 to x 50 with a translation
        // of 10 gives 40.
        int deltaX = (int) (toX - fromX - prevTranslationX);
        int deltaY = (int) (toY - fromY - prevTranslationY);
        oldHolder.itemView.setTranslationX(prevTranslationX);
        oldHolder.itemView.setTranslationY(prevTranslationY);
        oldHolder.itemView.setAlpha(prevAlpha);
        if (newHolder != null) {
            endAnimation(newHolder);
            // The new view starts invisible at the old view's drawn place, and animateChangeImpl
            // brings it to translation 0 and alpha 1.
            newHolder.itemView.setTranslationX(-deltaX);
            newHolder.itemView.setTranslationY(-deltaY);
            newHolder.itemView.setAlpha(0);
        }
        pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    // ---- running

    @Override
    public void runPendingAnimations() {
        // The flags are read before the lists are drained, because the delays below depend on
        // which kinds were queued.
        boolean removalsPending = !pendingRemovals.isEmpty();
        boolean movesPending = !pendingMoves.isEmpty();
        boolean changesPending = !pendingChanges.isEmpty();
        boolean additionsPending = !pendingAdditions.isEmpty();
        if (!removalsPending && !movesPending && !additionsPending && !changesPending) {
            return;
        }
        // Removals are sorted with ViewHolderOldPositionComparator, numbered from 0 in that order
        // for the delay, and started now, before anything else.
        Collections.sort(pendingRemovals, new ViewHolderOldPositionComparator(false));
        int position = 0;
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            doAnimateRemove(holder, position++);
        }
        pendingRemovals.clear();

        if (movesPending) {
            // The batch is copied so that new requests can fill pendingMoves while it waits. It is
            // parked in movesList so that endAnimation can still find its items.
            final List<MoveInfo> moves = new ArrayList<>(pendingMoves);
            movesList.add(moves);
            pendingMoves.clear();
            Runnable mover = () -> {
                // The remove fails when endAnimation or endAnimations has already taken the batch
                // out, and then nothing runs.
                if (movesList.remove(moves)) {
                    for (MoveInfo info : moves) {
                        animateMoveImpl(info);
                    }
                }
            };
            // When there are removals, moves wait one remove duration so the removed items clear
            // the space first. The first holder's view only carries the posted runnable.
            if (removalsPending) {
                ViewCompat.postOnAnimationDelayed(moves.get(0).holder.itemView, mover, getRemoveDuration());
            } else {
                mover.run();
            }
        }
        if (changesPending) {
            final List<ChangeInfo> changes = new ArrayList<>(pendingChanges);
            changesList.add(changes);
            pendingChanges.clear();
            Runnable changer = () -> {
                if (changesList.remove(changes)) {
                    for (ChangeInfo info : changes) {
                        animateChangeImpl(info);
                    }
                }
            };
            // Changes follow the same rule as moves and are delayed by the remove duration only
            // when something was removed.
            if (removalsPending) {
                ViewCompat.postOnAnimationDelayed(changes.get(0).oldHolder.itemView, changer, getRemoveDuration());
            } else {
                changer.run();
            }
        }
        if (additionsPending) {
            final List<RecyclerView.ViewHolder> additions = new ArrayList<>(pendingAdditions);
            // Additions are sorted with ViewHolderPositionComparator and numbered in that order
            // for the add delay.
            Collections.sort(additions, new ViewHolderPositionComparator(true));
            additionsList.add(additions);
            pendingAdditions.clear();
            Runnable adder = () -> {
                if (additionsList.remove(additions)) {
                    int addPosition = 0;
                    for (RecyclerView.ViewHolder holder : additions) {
                        doAnimateAdd(holder, addPosition++);
                    }
                }
            };
            if (removalsPending || movesPending || changesPending) {
                long removeDuration = removalsPending ? getRemoveDuration() : 0;
                long moveDuration = movesPending ? getMoveDuration() : 0;
                long changeDuration = changesPending ? getChangeDuration() : 0;
                // Additions wait for the removals and then for the longer of moves and changes,
                // e.g. remove 120, move 250 and no changes give a delay of 370 ms.
                long totalDelay = removeDuration + Math.max(moveDuration, changeDuration);
                ViewCompat.postOnAnimationDelayed(additions.get(0).itemView, adder, totalDelay);
            } else {
                // With nothing else queued, additions start at once.
                adder.run();
            }
        }
    }

    private void doAnimateRemove(final RecyclerView.ViewHolder holder, final int position) {
        // An AnimateViewHolder runs its own animation and is handed a DefaultRemoveVpaListener to
        // report the end; the subclass path gets only the position.
        if (holder instanceof AnimateViewHolder) {
            ((AnimateViewHolder) holder).animateRemoveImpl(holder, new DefaultRemoveVpaListener(holder));
        } else {
            animateRemoveImpl(holder, position);
        }
        // The holder is tracked as running from here until its listener or endAnimation removes
        // it.
        mRemoveAnimations.add(holder);
    }

    private void doAnimateAdd(final RecyclerView.ViewHolder holder, final int position) {
        // Mirrors the remove path, with a DefaultAddVpaListener for AnimateViewHolder holders.
        if (holder instanceof AnimateViewHolder) {
            ((AnimateViewHolder) holder).animateAddImpl(holder, new DefaultAddVpaListener(holder));
        } else {
            animateAddImpl(holder, position);
        }
        mAddAnimations.add(holder);
    }

    private void animateMoveImpl(final MoveInfo info) {
        final RecyclerView.ViewHolder holder = info.holder;
        final View view = holder.itemView;
        final int deltaX = info.toX - info.fromX;
        final int deltaY = info.toY - info.fromY;
        // Only the axes that moved are animated back to 0.
        if (deltaX != 0) {
            ViewCompat.animate(view).translationX(0);
        }
        if (deltaY != 0) {
            ViewCompat.animate(view).translationY(0);
        }
        moveAnimations.add(holder);
        // ViewCompat.animate returns the same animator for a view, so this duration and listener
        // also apply to the translations set above.
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        animation.setDuration(getMoveDuration()).setListener(new VpaListenerAdapter() {
            @Override
            public void onAnimationStart(View view) {
                dispatchMoveStarting(holder);
            }

            @Override
            public void onAnimationCancel(View view) {
                // A cancelled move snaps the view to its final place instead of leaving it midway.
                if (deltaX != 0) {
                    view.setTranslationX(0);
                }
                if (deltaY != 0) {
                    view.setTranslationY(0);
                }
            }

            @Override
            public void onAnimationEnd(View view) {
                // The listener is detached first so a later animation of this view does not call
                // back into this move.
                animation.setListener(null);
                dispatchMoveFinished(holder);
                moveAnimations.remove(holder);
                // This may have been the last running animation, so the global finish check runs.
                dispatchFinishedWhenDone();
            }
        }).start();
    }

    /**
     * endAnimation may have set either holder to null before the batch ran, so each side is
     * animated only if it is still set.
     */
    private void animateChangeImpl(final ChangeInfo changeInfo) {
        final RecyclerView.ViewHolder holder = changeInfo.oldHolder;
        final RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
        if (holder != null) {
            final View view = holder.itemView;
            // The old view slides by the full delta while fading out. At the end its alpha and
            // translation are reset, since the view may be shown again.
            final ViewPropertyAnimatorCompat oldViewAnim = ViewCompat.animate(view).setDuration(getChangeDuration());
            changeAnimations.add(holder);
            oldViewAnim.translationX(changeInfo.toX - changeInfo.fromX);
            oldViewAnim.translationY(changeInfo.toY - changeInfo.fromY);
            oldViewAnim.alpha(0).setListener(new VpaListenerAdapter() {
                @Override
                public void onAnimationStart(View view) {
                    dispatchChangeStarting(holder, true);
                }

                @Override
                public void onAnimationEnd(View view) {
                    oldViewAnim.setListener(null);
                    view.setAlpha(1);
                    view.setTranslationX(0);
                    view.setTranslationY(0);
                    dispatchChangeFinished(holder, true);
                    changeAnimations.remove(holder);
                    dispatchFinishedWhenDone();
                }
            }).start();
        }
        if (newHolder != null) {
            final View newView = newHolder.itemView;
            final ViewPropertyAnimatorCompat newViewAnimation = ViewCompat.animate(newView);
            changeAnimations.add(newHolder);
            // The new view slides from its offset to 0 and fades in at the same time as the old
            // one fades out.
            newViewAnimation.translationX(0).translationY(0).setDuration(getChangeDuration())
                    .alpha(1).setListener(new VpaListenerAdapter() {
                        @Override
                        public void onAnimationStart(View view) {
                            dispatchChangeStarting(newHolder, false);
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            newViewAnimation.setListener(null);
                            newView.setAlpha(1);
                            newView.setTranslationX(0);
                            newView.setTranslationY(0);
                            dispatchChangeFinished(newHolder, false);
                            changeAnimations.remove(newHolder);
                            dispatchFinishedWhenDone();
                        }
                    }).start();
        }
    }

    // ---- ending

    private void endChangeAnimation(List<ChangeInfo> infoList, RecyclerView.ViewHolder item) {
        // The loop scans backwards so that removals keep the earlier indices valid. An info is
        // dropped only when both its holders are finished.
        for (int i = infoList.size() - 1; i >= 0; i--) {
            ChangeInfo changeInfo = infoList.get(i);
            if (endChangeAnimationIfNecessary(changeInfo, item)) {
                if (changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                    infoList.remove(changeInfo);
                }
            }
        }
    }

    /**
     * Finishes whichever sides of one change are still set.
     */
    private void endChangeAnimationIfNecessary(ChangeInfo changeInfo) {
        if (changeInfo.oldHolder != null) {
            endChangeAnimationIfNecessary(changeInfo, changeInfo.oldHolder);
        }
        if (changeInfo.newHolder != null) {
            endChangeAnimationIfNecessary(changeInfo, changeInfo.newHolder);
        }
    }

    private boolean endChangeAnimationIfNecessary(ChangeInfo changeInfo, RecyclerView.ViewHolder item) {
        boolean oldItem = false;
        // newHolder is checked first. The flag passed to dispatchChangeFinished is true only for
        // the old holder.
        if (changeInfo.newHolder == item) {
            changeInfo.newHolder = null;
        } else if (changeInfo.oldHolder == item) {
            changeInfo.oldHolder = null;
            oldItem = true;
        } else {
            return false;
        }
        // The finished holder's view goes back to fully visible and untranslated.
        item.itemView.setAlpha(1);
        item.itemView.setTranslationX(0);
        item.itemView.setTranslationY(0);
        dispatchChangeFinished(item, oldItem);
        return true;
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
        final View view = item.itemView;
        // Stops any running animation of the view. The holder is then taken out of every pending
        // list, waiting batch and running list, and a finish is sent for each queued request it
        // had.
        ViewCompat.animate(view).cancel();
        // A queued move is dropped with its translation reset, so the view sits at its layout
        // place.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            MoveInfo moveInfo = pendingMoves.get(i);
            if (moveInfo.holder == item) {
                view.setTranslationY(0);
                view.setTranslationX(0);
                dispatchMoveFinished(item);
                pendingMoves.remove(i);
            }
        }
        endChangeAnimation(pendingChanges, item);
        if (pendingRemovals.remove(item)) {
            ViewHelper.clear(item.itemView);
            dispatchRemoveFinished(item);
        }
        if (pendingAdditions.remove(item)) {
            ViewHelper.clear(item.itemView);
            dispatchAddFinished(item);
        }
        // Batches left empty after the holder is taken out are dropped, so isRunning no longer
        // counts them.
        for (int i = changesList.size() - 1; i >= 0; i--) {
            List<ChangeInfo> changes = changesList.get(i);
            endChangeAnimation(changes, item);
            if (changes.isEmpty()) {
                changesList.remove(i);
            }
        }
        for (int i = movesList.size() - 1; i >= 0; i--) {
            List<MoveInfo> moves = movesList.get(i);
            for (int j = moves.size() - 1; j >= 0; j--) {
                MoveInfo moveInfo = moves.get(j);
                if (moveInfo.holder == item) {
                    view.setTranslationY(0);
                    view.setTranslationX(0);
                    dispatchMoveFinished(item);
                    moves.remove(j);
                    if (moves.isEmpty()) {
                        movesList.remove(i);
                    }
                    // Because animateMove ends any earlier request for the holder, it appears at
                    // most once per batch, so the inner scan stops at the first match.
                    break;
                }
            }
        }
        for (int i = additionsList.size() - 1; i >= 0; i--) {
            List<RecyclerView.ViewHolder> additions = additionsList.get(i);
            if (additions.remove(item)) {
                ViewHelper.clear(item.itemView);
                dispatchAddFinished(item);
                if (additions.isEmpty()) {
                    additionsList.remove(i);
                }
            }
        }
        // The running lists lose the holder as well, and the global finish check runs in case this
        // was the last one.
        mRemoveAnimations.remove(item);
        mAddAnimations.remove(item);
        changeAnimations.remove(item);
        moveAnimations.remove(item);
        dispatchFinishedWhenDone();
    }

    @Override
    public boolean isRunning() {
        // Any queued request, waiting batch or running animation counts, so the animator is idle
        // only when all eleven lists are empty.
        return !pendingAdditions.isEmpty() || !pendingChanges.isEmpty() || !pendingMoves.isEmpty()
                || !pendingRemovals.isEmpty() || !moveAnimations.isEmpty() || !mRemoveAnimations.isEmpty()
                || !mAddAnimations.isEmpty() || !changeAnimations.isEmpty() || !movesList.isEmpty()
                || !additionsList.isEmpty() || !changesList.isEmpty();
    }

    /**
     * Called after every single finish; it reports the whole animator finished only on the last
     * one.
     */
    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        // Queued requests finish without animating: moves snap into place, removals and additions
        // report their finish, and changes reset both views.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            MoveInfo item = pendingMoves.get(i);
            View view = item.holder.itemView;
            view.setTranslationY(0);
            view.setTranslationX(0);
            dispatchMoveFinished(item.holder);
            pendingMoves.remove(i);
        }
        for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder item = pendingRemovals.remove(i);
            dispatchRemoveFinished(item);
        }
        for (int i = pendingAdditions.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder item = pendingAdditions.remove(i);
            ViewHelper.clear(item.itemView);
            dispatchAddFinished(item);
        }
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            endChangeAnimationIfNecessary(pendingChanges.get(i));
        }
        pendingChanges.clear();
        if (!isRunning()) {
            return;
        }
        for (int i = movesList.size() - 1; i >= 0; i--) {
            List<MoveInfo> moves = movesList.get(i);
            for (int j = moves.size() - 1; j >= 0; j--) {
                MoveInfo moveInfo = moves.get(j);
                View view = moveInfo.holder.itemView;
                view.setTranslationY(0);
                view.setTranslationX(0);
                dispatchMoveFinished(moveInfo.holder);
                moves.remove(j);
            }
        }
        // Emptying the batches and clearing the lists means their posted runnables find nothing to
        // run.
        movesList.clear();
        for (int i = additionsList.size() - 1; i >= 0; i--) {
            List<RecyclerView.ViewHolder> additions = additionsList.get(i);
            for (int j = additions.size() - 1; j >= 0; j--) {
                RecyclerView.ViewHolder item = additions.remove(j);
                ViewHelper.clear(item.itemView);
                dispatchAddFinished(item);
            }
        }
        additionsList.clear();
        for (int i = changesList.size() - 1; i >= 0; i--) {
            List<ChangeInfo> changes = changesList.get(i);
            for (int j = changes.size() - 1; j >= 0; j--) {
                endChangeAnimationIfNecessary(changes.get(j));
            }
        }
        changesList.clear();
        // Running animations of all four kinds are cancelled, and then the animator reports that
        // everything is finished.
        cancelAll(mRemoveAnimations);
        cancelAll(moveAnimations);
        cancelAll(mAddAnimations);
        cancelAll(changeAnimations);
        dispatchAnimationsFinished();
    }

    private void cancelAll(List<RecyclerView.ViewHolder> viewHolders) {
        // The loop goes backwards because a cancel can run listeners that remove from this same
        // list.
        for (int i = viewHolders.size() - 1; i >= 0; i--) {
            ViewCompat.animate(viewHolders.get(i).itemView).cancel();
        }
    }

    /**
     * An empty listener, so the anonymous and default listeners override only the callbacks they
     * need.
     */
    private static class VpaListenerAdapter implements ViewPropertyAnimatorListener {
        @Override
        public void onAnimationStart(@NonNull View view) {
        }

        @Override
        public void onAnimationEnd(@NonNull View view) {
        }

        @Override
        public void onAnimationCancel(@NonNull View view) {
        }
    }

    /**
     * Reports the start and finish of an add and takes the holder off mAddAnimations. Being
     * protected, subclasses can also attach it to their own add animations.
     */
    protected class DefaultAddVpaListener extends VpaListenerAdapter {

        private final RecyclerView.ViewHolder viewHolder;

        public DefaultAddVpaListener(final RecyclerView.ViewHolder holder) {
            viewHolder = holder;
        }

        @Override
        public void onAnimationStart(@NonNull View view) {
            dispatchAddStarting(viewHolder);
        }

        @Override
        public void onAnimationCancel(@NonNull View view) {
            ViewHelper.clear(view);
        }

        @Override
        public void onAnimationEnd(@NonNull View view) {
            // The listener is detached from the view's animator before finishing, so later
            // animations of the same view do not call it again.
            ViewCompat.animate(view).setListener(null);
            ViewHelper.clear(view);
            dispatchAddFinished(viewHolder);
            mAddAnimations.remove(viewHolder);
            dispatchFinishedWhenDone();
        }
    }

    /**
     * The remove counterpart of DefaultAddVpaListener: it reports the start and finish and takes
     * the holder off mRemoveAnimations.
     */
    protected class DefaultRemoveVpaListener extends VpaListenerAdapter {

        private final RecyclerView.ViewHolder viewHolder;

        public DefaultRemoveVpaListener(final RecyclerView.ViewHolder holder) {
            viewHolder = holder;
        }

        @Override
        public void onAnimationStart(@NonNull View view) {
            dispatchRemoveStarting(viewHolder);
        }

        @Override
        public void onAnimationCancel(@NonNull View view) {
            ViewHelper.clear(view);
        }

        @Override
        public void onAnimationEnd(@NonNull View view) {
            // Detached first for the same reason as in the add listener.
            ViewCompat.animate(view).setListener(null);
            ViewHelper.clear(view);
            dispatchRemoveFinished(viewHolder);
            mRemoveAnimations.remove(viewHolder);
            dispatchFinishedWhenDone();
        }
    }
}
