package app.ads;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import serialization.JsonName;

/**
 * 广告配置内容数据类
 */
public final class ItemListHolder {

    /**
     * The list is kept as passed, not copied.
     */
    @JsonName("sewp")
    @NotNull
    private final List<PlacementInfo> items;

    public ItemListHolder(@NotNull ArrayList<PlacementInfo> list) {
        this.items = list;
    }
}
