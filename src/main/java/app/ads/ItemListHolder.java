/*
 * Gson-mapped holder whose single list of ConfigData is serialized under the JSON key "sewp".
 */
package app.ads;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

/**
 * 广告配置内容数据类
 */
public final class ItemListHolder {

    @SerializedName("sewp")
    @NotNull
    private final List<ConfigData> items;

    public ItemListHolder(@NotNull ArrayList<ConfigData> list) {
        this.items = list;
    }
}
