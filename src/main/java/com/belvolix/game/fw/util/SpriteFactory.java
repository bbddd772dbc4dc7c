package com.belvolix.game.fw.util;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.widget.TextSwitch;
import com.belvolix.game.fw.widget.ToggleButton;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;

/**
 * Builds the UI entities and lines them up. Images are TextureLoader regions, named with or
 * without ".png". A factory attaches what it builds to the given parent when there is one, and
 * registers a touchable widget with the given scene when there is one. Colours are 0xRRGGBB. The
 * layout helpers place the shapes within their parent's coordinates.
 */
public final class SpriteFactory {

	/** The tint hue the UI factories share; PandaRun sets it before any scene is built. */
	private static int hue;

	private SpriteFactory() {
	}

	/** Sets the hue shared by the UI factories (LabelFactory and PanelFactory set this one too). */
	public static void setHue(int value) {
		hue = value;
	}

	/** A sprite of the named region at 0,0, not attached. */
	public static BaseSprite createSprite(String name) {
		return createSprite(name, null, 0, 0);
	}

	/** A sprite of the named region at 0,0 in parent. */
	public static BaseSprite createSprite(String name, IEntity parent) {
		return createSprite(name, parent, 0, 0);
	}

	/** A sprite of the named region at x,y, not attached. */
	public static BaseSprite createSprite(String name, float x, float y) {
		return createSprite(name, null, x, y);
	}

	/** A sprite of the named region at x,y, attached to parent when it is not null. */
	public static BaseSprite createSprite(String name, IEntity parent, float x, float y) {
		BaseSprite sprite = new BaseSprite(TextureLoader.getRegion(name), RGame.vbo);
		sprite.setPosition(x, y);
		return add(sprite, parent, null);
	}

	/** A button showing the named region that calls listener (when not null) on a tap. */
	public static Button createButton(String name, IEntity parent, Scene scene,
			Button.ButtonListener listener) {
		Button button = new Button(0, 0, TextureLoader.getRegion(name), RGame.vbo);
		button.setListener(listener);
		return add(button, parent, scene);
	}

	/** An on/off button showing the onName region when checked and the offName one when not. */
	public static ToggleButton createToggle(String onName, String offName, IEntity parent,
			Scene scene, ToggleButton.Listener listener) {
		return add(new ToggleButton(0, 0, TextureLoader.getRegion(onName),
				TextureLoader.getRegion(offName), RGame.vbo, listener), parent, scene);
	}

	/** An on/off text at x,y, showing onText when checked and offText when not. */
	public static TextSwitch createSwitch(String onText, String offText, IFont font, float x,
			float y, IEntity parent, Scene scene, TextSwitch.Listener listener) {
		return add(new TextSwitch(x, y, font, onText, offText, RGame.vbo, listener), parent, scene);
	}

	/** A text with room for just this string, not attached, in the default colour. */
	public static Text createText(String text, IFont font) {
		return createText(text, text.length(), font);
	}

	/** A text with room for capacity characters, not attached, in the default colour. */
	public static Text createText(String text, int capacity, IFont font) {
		return newText(text, capacity, font, null);
	}

	/** A text with room for just this string, in colour rgb, attached to parent. */
	public static Text createText(String text, IFont font, IEntity parent, int rgb) {
		return createText(text, text.length(), font, parent, rgb, null);
	}

	/** A text with room for capacity characters, in colour rgb, attached to parent. */
	public static Text createText(String text, int capacity, IFont font, IEntity parent, int rgb) {
		return createText(text, capacity, font, parent, rgb, null);
	}

	/**
	 * A text with room for capacity characters (later setText calls must fit), in colour rgb,
	 * attached to parent when it is not null; options may be null.
	 */
	public static Text createText(String text, int capacity, IFont font, IEntity parent, int rgb,
			TextOptions options) {
		Text label = NetworkUtils.setColor(newText(text, capacity, font, options), rgb);
		return add(label, parent, null);
	}

	/** Same as createText(text, capacity, font, parent, rgb). */
	public static Text createDynamicText(String text, int capacity, IFont font, IEntity parent,
			int rgb) {
		return createText(text, capacity, font, parent, rgb);
	}

	/**
	 * Centres the shapes horizontally on x = centerX, each on its own, except that shapes left
	 * side by side by arrangeRow (one after another, each starting at or right of the previous
	 * one's right edge and level with it) move together as one row.
	 */
	public static void centerX(float centerX, IEntity... shapes) {
		int start = 0;
		while (start < shapes.length) {
			int end = start + 1;
			while (end < shapes.length && sideBySide(shapes[end - 1], shapes[end])) {
				end++;
			}
			float dx = centerX - (shapes[start].getX() + right(shapes[end - 1])) * 0.5f;
			for (int i = start; i < end; i++) {
				shapes[i].setX(shapes[i].getX() + dx);
			}
			start = end;
		}
	}

	/** Same as centerX. */
	public static void centerShapes(float centerX, IEntity... shapes) {
		centerX(centerX, shapes);
	}

	/** Same as centerX. */
	public static void alignCenterX(float centerX, IEntity... shapes) {
		centerX(centerX, shapes);
	}

	/** Same as centerX. */
	public static void centerInWidth(float centerX, IEntity... shapes) {
		centerX(centerX, shapes);
	}

	/** Centres each shape vertically on y = centerY. */
	public static void centerY(float centerY, IEntity... shapes) {
		for (IEntity shape : shapes) {
			shape.setY(centerY - height(shape) * 0.5f);
		}
	}

	/** Moves each shape's left edge to x. */
	public static void alignLeft(float x, IEntity... shapes) {
		for (IEntity shape : shapes) {
			shape.setX(x);
		}
	}

	/** Moves each shape's top edge to y. */
	public static void alignTop(float y, IEntity... shapes) {
		for (IEntity shape : shapes) {
			shape.setY(y);
		}
	}

	/**
	 * Lays the shapes out left to right, gap apart, each centred vertically on y. The row is
	 * centred where the shapes' centres were on average, so shapes first centred on one x make
	 * a row centred there.
	 */
	public static void arrangeRow(float y, float gap, IEntity... shapes) {
		float total = -gap;
		float centers = 0;
		for (IEntity shape : shapes) {
			total += width(shape) + gap;
			centers += shape.getX() + width(shape) * 0.5f;
		}
		float x = centers / shapes.length - total * 0.5f;
		for (IEntity shape : shapes) {
			shape.setPosition(x, y - height(shape) * 0.5f);
			x += width(shape) + gap;
		}
	}

	/** Stacks the shapes top to bottom from y = top, gap apart; x is left as it is. */
	public static void placeShapes(float top, float gap, IEntity... shapes) {
		float y = top;
		for (IEntity shape : shapes) {
			shape.setY(y);
			y += height(shape) + gap;
		}
	}

	/** Centres the shape in a box of width x height at 0,0. */
	public static void centerIn(RectangularShape shape, float width, float height) {
		shape.setPosition((width - shape.getWidth()) * 0.5f, (height - shape.getHeight()) * 0.5f);
	}

	/** Centres the shape in its parent box. */
	public static void centerIn(RectangularShape shape, RectangularShape box) {
		centerIn(shape, box.getWidth(), box.getHeight());
	}

	/** Moves the shape to x,y. */
	public static void placeSprite(IEntity shape, float x, float y) {
		shape.setPosition(x, y);
	}

	/** Centres the shape vertically between y = top and y = bottom. */
	public static void alignBetweenY(RectangularShape shape, float top, float bottom) {
		shape.setY((top + bottom - shape.getHeight()) * 0.5f);
	}

	/**
	 * Resizes the shape evenly, keeping its proportions, to the largest size that fits in
	 * width x height; a side given as 0 is free, so (0, h) makes the height h.
	 */
	public static void fitSprite(RectangularShape shape, float width, float height) {
		float scale = Math.min(width > 0 ? width / shape.getWidth() : Float.MAX_VALUE,
				height > 0 ? height / shape.getHeight() : Float.MAX_VALUE);
		shape.setSize(shape.getWidth() * scale, shape.getHeight() * scale);
	}

	/**
	 * Resizes the shape to width x height, stretching it; a side given as 0 follows the other one
	 * and keeps the proportions.
	 */
	public static void resizeSprite(RectangularShape shape, float width, float height) {
		if (width <= 0) {
			width = shape.getWidth() * height / shape.getHeight();
		} else if (height <= 0) {
			height = shape.getHeight() * width / shape.getWidth();
		}
		shape.setSize(width, height);
	}

	/** Moves child into parent, out of any parent it had. */
	public static void attachTo(IEntity child, IEntity parent) {
		child.detachSelf();
		parent.attachChild(child);
	}

	private static Text newText(String text, int capacity, IFont font, TextOptions options) {
		if (options == null) {
			return new Text(0, 0, font, text, capacity, RGame.vbo);
		}
		return new Text(0, 0, font, text, capacity, options, RGame.vbo);
	}

	private static <T extends RectangularShape> T add(T shape, IEntity parent, Scene scene) {
		if (parent != null) {
			parent.attachChild(shape);
		}
		if (scene != null) {
			scene.registerTouchArea(shape);
		}
		return shape;
	}

	private static boolean sideBySide(IEntity left, IEntity next) {
		return next.getX() >= right(left) && next.getY() < left.getY() + height(left)
				&& left.getY() < next.getY() + height(next);
	}

	private static float right(IEntity shape) {
		return shape.getX() + width(shape);
	}

	private static float width(IEntity shape) {
		return shape instanceof RectangularShape ? ((RectangularShape) shape).getWidth() : 0;
	}

	private static float height(IEntity shape) {
		return shape instanceof RectangularShape ? ((RectangularShape) shape).getHeight() : 0;
	}
}
