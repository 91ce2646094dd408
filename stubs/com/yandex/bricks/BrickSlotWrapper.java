// Stand-in for the maker's bricks UI library (com.yandex.bricks): a handle on a BrickSlotView.
package com.yandex.bricks;

public class BrickSlotWrapper {
    private final BrickSlotView slotView;

    public BrickSlotWrapper(BrickSlotView slotView) {
        this.slotView = slotView;
    }

    public <T extends BaseBrick> T insert(T brick) {
        return slotView.insert(brick);
    }

    public <T extends BaseBrick> T insertBrick(T brick) {
        return slotView.insert(brick);
    }

    public BrickSlotView getSlotView() {
        return slotView;
    }
}
