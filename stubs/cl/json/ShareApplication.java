// Stand-in for react-native-share's ShareApplication: an Application naming its FileProvider authority.
package cl.json;

public interface ShareApplication {
    String getFileProviderAuthority();
}
