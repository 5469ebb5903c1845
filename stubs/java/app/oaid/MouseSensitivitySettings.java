// Stand-in for the OAID library's result callback (the device's advertising id), under the name the app imports it by.
package app.oaid;

public interface MouseSensitivitySettings {
    void onSuccess(String oaid);

    void onFailure(Exception error);
}
