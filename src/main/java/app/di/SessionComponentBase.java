package app.di;

/**
 * Declares the interfaces the session component must satisfy.
 */
public abstract class SessionComponentBase implements l7.a_2,
        p7.a_2.a_3,
        p7.c_2.c_3,
        s7.a_2 {

}
