/*
 * A panel whose only content is a NameFormatter body. Every instance draws from one static sprite
 * pool that holds the bush texture. setRegion is final and empty, so object definitions do not
 * change this panel, and setEntity attaches the body to a root once.
 */
package com.game.belvolix.adventure.layer;

import com.game.belvolix.adventure.graphics.NameFormatter;
import com.game.belvolix.adventure.graphics.SpritePool;
import com.game.belvolix.adventure.objects2.ObjectDef;
import com.game.belvolix.adventure.support.TextureCache;

import org.andengine.entity.IEntity;

public class StaticPanel extends LayeredBase {
    /**
     * Created lazily by the first constructor call and shared by every instance after that.
     */
    protected static SpritePool sharedPool;
    private NameFormatter body;

    public StaticPanel() {
        if (sharedPool == null) {
            sharedPool = new SpritePool(null, TextureCache.getInstance().getBush());
        }
        this.body = new NameFormatter(sharedPool);
    }

    public NameFormatter getBody() {
        return this.body;
    }

    @Override
    public final void setRegion(ObjectDef definition) {
    }

    @Override
    public void setEntity(IEntity root) {
        // The parent check means repeated calls attach the body only once.
        if (this.body != null && !this.body.hasParent()) {
            root.attachChild(this.body);
        }
    }
}
