package app.annotations;

import names.Name;

/**
 * Deprecation 注解关键参数名。
 */
public final class DeprecationNames {

    /** "message" */
    public static final Name messageName = Name.identifier("message");

    /** "replaceWith" */
    public static final Name replaceWithName = Name.identifier("replaceWith");

    /** "level" */
    public static final Name levelName = Name.identifier("level");

    /** "expression" */
    public static final Name expressionName = Name.identifier("expression");

    /** "imports" */
    public static final Name importsName = Name.identifier("imports");
}
