// Stand-in for the OAID library's IGetter callback (renamed app.oaid.MouseSensitivitySettings in the tree).
package app.oaid;

public interface MouseSensitivitySettings {
    void onSuccess(String oaid);

    void onFailure(Exception e);
}
