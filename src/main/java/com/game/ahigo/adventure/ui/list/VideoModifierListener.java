/*
 * Entity-modifier listener for the video row: the untyped AndEngine callbacks cast their object to
 * IEntity and pass it to typed handlers. The start handler does nothing. On finish, an offline
 * device reports failure through videoTask; otherwise FetchAdTask is posted to run on the UI
 * thread.
 */
package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.NetworkUtils;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class VideoModifierListener implements IEntityModifier.IEntityModifierListener {
    final VideoRetryEntry owner;

    VideoModifierListener(VideoRetryEntry owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier modifier, Object o) {
        handleStarted(modifier, (IEntity) o);
    }

    @Override
    public void onModifierFinished(IModifier modifier, Object o) {
        handleFinished(modifier, (IEntity) o);
    }

    public void handleStarted(final IModifier<IEntity> modifier, final IEntity entity) {

    }

    public void handleFinished(final IModifier<IEntity> modifier, final IEntity entity) {
        if(!NetworkUtils.isOnline(RGame.getContext())) {
            if(owner.videoTask != null)
                owner.videoTask.onFailure();
            // Returns right after reporting failure, so no ad fetch is posted while offline.
            return;
        }

        //fetch ad in main thread
        RGame.getContext().runOnUiThread(new FetchAdTask(this));
    }
}
