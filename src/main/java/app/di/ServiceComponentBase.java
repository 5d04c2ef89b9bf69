/*
 * Empty abstract base that only combines PresenterComponent with four more interfaces.
 */
package app.di;

public abstract class ServiceComponentBase implements PresenterComponent,
        m7.a_2.a_3,
        p7.c_2.a_2,
        p7.g_2.a_2,
        s7.a_2 {

}
