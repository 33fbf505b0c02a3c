/*
 * Holds one additive row as seven values: an int id, four strings (code, name, type, description)
 * and two ints (category, animal). AdditiveDaoImpl builds these from cursor rows, and equals,
 * hashCode and toString all cover the same seven fields in declaration order.
 */
package additives;

import kotlin.jvm.internal.Intrinsics;

public final class Additive {
    private int id;
    private final String code;
    private final String name;
    private final String type;
    private final String description;
    private final int category;
    /**
     * AdditiveRepositoryImpl filters on the values 0, 1 and 2 of this field.
     */
    private final int animal;

    public Additive(int id, String code, String name, String type, String description, int category, int animal) {
        // Each check throws when its string is null, so a constructed Additive never holds a null
        // string; a row with a NULL text column fails here when AdditiveDaoImpl maps it.
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(description, "description");
        this.id = id;
        this.code = code;
        this.name = name;
        this.type = type;
        this.description = description;
        this.category = category;
        this.animal = animal;
    }

    public final int getAnimal() {
        return animal;
    }

    public final String getCode() {
        return code;
    }

    public final String getDescription() {
        return description;
    }

    public final int getId() { return id;  }
    public final String getName() {
        return name;
    }

    public final String getType() {
        return type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This is also false for null; the class is final, so no subclass can break symmetry.
        if (!(obj instanceof Additive)) {
            return false;
        }
        Additive additive = (Additive) obj;
        if (id != additive.id) {
            return false;
        }
        if (!Intrinsics.areEqual(code, additive.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, additive.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(type, additive.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(description, additive.description)) {
            return false;
        }
        if (category != additive.category) {
            return false;
        }
        return animal == additive.animal;
    }

    public int hashCode() {
        // The hash multiplies by 31 between fields, and int overflow wraps. This scales id by 31^6
        // and adds animal last. Two Additives that are equal under equals get equal hashes because
        // both methods use the same seven fields.
        return (((((((((((id * 31) + code.hashCode()) * 31) + name.hashCode()) * 31) + type.hashCode()) * 31) + description.hashCode()) * 31) + category) * 31) + animal;
    }

    @Override
    public String toString() {
        return "Additive(id=" + this.id + ", code=" + this.code + ", name=" + this.name + ", type=" + this.type + ", " +
                "description=" + this.description + ", category=" + this.category + ", animal=" + this.animal + ')';
    }
}
