/*
 * One-shot stage action that re-enables touch on its group; returning true from act ends the
 * action on its first update.
 */
package org.fenbelia.studios.maquis.scene2d;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class TouchableGroupAction extends Action {

  private Group group;

  public TouchableGroupAction(Group group) {
    this.group = group;
  }

  @Override
  public boolean act(float delta) {
    group.setTouchable(Touchable.enabled);
    return true;
  }
}
