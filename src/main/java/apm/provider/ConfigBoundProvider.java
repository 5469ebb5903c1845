/*
 * A Provider whose constructor ignores its source and that holds no state.
 */
package apm.provider;

import settings.Provider;

public class ConfigBoundProvider implements Provider {

    public ConfigBoundProvider(ApmJsonSource source){
    }
}
