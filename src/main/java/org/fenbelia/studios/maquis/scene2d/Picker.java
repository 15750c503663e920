/*
 * Horizontal selector laid out as left arrow, current entry and right arrow in one table row.
 * Arrow clicks step through the entries with wrap-around, and the displayed entry actor itself
 * acts as a forward button because the shared forward listener is moved onto whichever actor is
 * shown. Each step plays the click sound and, except for the initial selection, calls the onChange
 * hook that subclasses override.
 */
package org.fenbelia.studios.maquis.scene2d;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.List;

import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.assets.SoundAssets;

public class Picker<T> extends Table {

  private List<PickerEntry<T>> entries;
  private int selectedEntryPosition;
  private Cell<Actor> entryCell;
  /**
   * Shared between the right arrow and the currently shown entry actor.
   */
  private ClickListener forwardClickListener;
  private Cell<Actor> arrowLeftCell;
  private Cell<Actor> arrowRightCell;

  public Picker(List<PickerEntry<T>> entries) {
    this(entries, null);
  }

  public Picker(List<PickerEntry<T>> entries, T selectedValue) {
    // At least one entry is required because the constructor reads index 0 when nothing is
    // preselected.
    if (entries.size() == 0) {
      throw new IllegalArgumentException("Picker must contain at least one entry");
    }

    this.entries = entries;

    forwardClickListener = new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        SoundAssets.click();
        forward();
      }
    };

    align(Align.left);
    arrowLeftCell = add(createBackwardButton()).width(ImageAssets.convert(70));
    entryCell = add();
    arrowRightCell = add(createForwardButton()).width(ImageAssets.convert(70));

    // A null value, or one matching no entry, leaves the selection at index 0; the first equal
    // entry wins.
    if (selectedValue != null) {
      for (int i = 0; i < entries.size(); i++) {
        PickerEntry<T> entry = entries.get(i);
        if (entry.value.equals(selectedValue)) {
          selectedEntryPosition = i;
          break;
        }
      }
    }

    // Lazy selection shows the entry without calling onChange during construction.
    selectEntry(selectedEntryPosition, true);
    final PickerEntry<T> entry = entries.get(selectedEntryPosition);
    // Entry and arrow cells take the size of the initially shown actor until setEntrySize or the
    // single-dimension setters change it.
    entryCell.width(entry.actor.getWidth());
    entryCell.height(entry.actor.getHeight());
    arrowLeftCell.height(entry.actor.getHeight());
    arrowRightCell.height(entry.actor.getHeight());
  }

  private Actor createForwardButton() {
    TextureRegionDrawable forward = new TextureRegionDrawable(ImageAssets.getGameObjectTexture("arrow_right"));
    ImageButton button = new ImageButton(forward);
    button.addListener(forwardClickListener);
    return button;
  }

  private Actor createBackwardButton() {
    TextureRegionDrawable backward = new TextureRegionDrawable(ImageAssets.getGameObjectTexture("arrow_left"));
    ImageButton button = new ImageButton(backward);
    button.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        SoundAssets.click();
        backward();
      }
    });
    return button;
  }

  protected void forward() {
    // Wraps from the last entry to the first: with three entries, position 2 goes to 0.
    selectEntry(selectedEntryPosition == entries.size() - 1 ? 0 : selectedEntryPosition + 1);
  }

  protected void backward() {
    // Wraps from the first entry to the last: with three entries, position 0 becomes 3 and then 2,
    // position 1 becomes 0.
    int backward = selectedEntryPosition == 0 ? entries.size() : selectedEntryPosition;
    backward -= 1;
    selectEntry(backward);
  }

  private void selectEntry(int position) {
    this.selectEntry(position, false);
  }

  private void selectEntry(int position, boolean lazy) {
    PickerEntry<T> oldEntry = entries.get(this.selectedEntryPosition);
    // Detaching the listener from the old actor keeps only the shown entry clickable as a forward
    // button.
    oldEntry.actor.removeListener(this.forwardClickListener);
    this.selectedEntryPosition = position;
    PickerEntry<T> entry = entries.get(position);
    entryCell.setActor(entry.actor);
    entry.actor.addListener(forwardClickListener);
    if (!lazy) {
      onChange(entry);
    }
  }

  protected void onChange(PickerEntry<T> selectedEntry) {

  }

  public void setEntrySize(float width, float height) {
    entryCell.width(width);
    entryCell.height(height);
    arrowLeftCell.height(height);
    arrowRightCell.height(height);

  }

  /**
   * Changes only the entry cell; the arrow heights stay as they were.
   */
  public void setEntryWidth(float width) {
    entryCell.width(width);
  }

  public void setEntryHeight(float height) {
    entryCell.height(height);
    arrowLeftCell.height(height);
    arrowRightCell.height(height);
  }

  public T getSelectedValue() {
    return entries.get(selectedEntryPosition).value;
  }

  public PickerEntry<T> getSelectedEntry() {
    return entries.get(selectedEntryPosition);
  }
}
