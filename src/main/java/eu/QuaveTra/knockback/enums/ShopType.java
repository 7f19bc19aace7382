/*
 * Two shop categories, block and stick, each carrying its name as a string.
 */
package eu.QuaveTra.knockback.enums;

public enum ShopType {

    BLOCK("BLOCK"), STICK("STICK");

    String typeName;

    ShopType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
