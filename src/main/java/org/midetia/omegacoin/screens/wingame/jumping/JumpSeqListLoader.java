/*
 * Connects SeqList loading to the libGDX AssetManager. loadAsync parses the file into a SeqList
 * and keeps it in the seqList field. loadSync, which runs afterwards for the same asset, returns
 * that object and clears the field.
 */
package org.midetia.omegacoin.screens.wingame.jumping;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class JumpSeqListLoader extends AsynchronousAssetLoader<SeqList,JumpSeqListLoader.JumpSeqParameter> {
    SeqList seqList;
    public JumpSeqListLoader (FileHandleResolver resolver) {
        super(resolver);
    }
    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, JumpSeqParameter parameter) {
        // The parameter must be non-null, because parameter.jumpList is read directly.
        seqList=null;
        seqList = new SeqList(file,parameter.jumpList);

    }

    @Override
    public SeqList loadSync(AssetManager manager, String fileName, FileHandle file, JumpSeqParameter parameter) {
        SeqList ok= seqList;
        seqList=null;
        return  ok;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, JumpSeqParameter parameter) {
        return null;
    }


    public static class JumpSeqParameter extends AssetLoaderParameters<SeqList> {
        JumpPart.JumpList jumpList;
        public JumpSeqParameter( JumpPart.JumpList jumpList) {
            this.jumpList=jumpList;
        }
    }
}
