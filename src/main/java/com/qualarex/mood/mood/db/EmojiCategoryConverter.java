/*
 * Maps EmojiCategory to its stored integer and back for greenDAO, passing null through unchanged
 * in both directions.
 */
package com.qualarex.mood.mood.db;

import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.converter.PropertyConverter;

/**
 * カテゴリの列挙型とINTをコンバートする。
 */
public class EmojiCategoryConverter implements PropertyConverter<EmojiCategory, Integer> {

    @Override
    public EmojiCategory convertToEntityProperty(Integer databaseValue) {
        if (databaseValue != null) {
            for(EmojiCategory type: EmojiCategory.values()) {
                // Linear search over the constants; a stored value that matches none of them, e.g.
                // 9, throws DaoException instead of returning null.
                if(type.getValue() == databaseValue) {
                    return type;
                }
            }
            throw new DaoException("Can't convert BubbleType from database value: " + databaseValue.toString());
        } else {
            return null;
        }
    }

    @Override
    public Integer convertToDatabaseValue(EmojiCategory entityProperty) {
        return entityProperty == null ? null : entityProperty.getValue();
    }
}
