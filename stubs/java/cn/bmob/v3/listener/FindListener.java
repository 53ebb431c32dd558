package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

import java.util.List;

/**
 * Stand-in for the Bmob SDK's list callback. BmobQuery reads the table from the type argument of
 * the subclass, as in {@code new FindListener<AdAddress>() {...}}.
 */
public abstract class FindListener<T> {
    public abstract void done(List<T> list, BmobException e);
}
