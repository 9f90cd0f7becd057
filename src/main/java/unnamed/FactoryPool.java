/*
 * Pool that takes objects from a synchronized pool and creates new ones with the factory when the
 * pool is empty. Released objects go through the resetter before they are pooled again. For
 * objects that expose a verifier, the released flag is cleared on acquire and set on release, so
 * it tracks whether the object is currently in use.
 */
package unnamed;

import android.util.Log;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.FactoryPools;

public final class FactoryPool implements Pools.Pool{
    public final Pools.SynchronizedPool pool;
    public final FactoryPools.Factory factory;
    public final PoolResetter resetter;
    public FactoryPool(Pools.SynchronizedPool pool,FactoryPools.Factory factory,PoolResetter resetter){
        this.pool=pool;
        this.factory=factory;
        this.resetter=resetter;
    }
    @Override
    public final Object acquire(){
        Object result=this.pool.acquire();
        if(result==null){
            result=this.factory.create();
            // Creation is logged only when verbose logging (level 2) is enabled for this tag.
            if(Log.isLoggable("FactoryPools",2)){
                Log.v("FactoryPools","Created new "+result.getClass());
            }
        }
        if(result instanceof VerifierProvider) {
            ((ReleasableResource)((VerifierProvider)result).getVerifier()).released=false;
        }
        return result;
    }
    @Override
    public final boolean release(Object instance){
        if(instance instanceof VerifierProvider){
            ((ReleasableResource)((VerifierProvider) instance).getVerifier()).released=true;
        }
        this.resetter.reset(instance);
        // The pool's answer is returned as is. androidx pools return false when full, and the
        // reset object is then simply dropped.
        return this.pool.release(instance);
    }
}
