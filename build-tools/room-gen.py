#!/usr/bin/env python3
"""Runs Room's own code generator (androidx.room:room-compiler 2.6.1) over Kotlin Room classes.

usage: room-gen.py OUT_DIR DATABASE_CLASS SOURCE...
  OUT_DIR         where the generated *_Impl.java files go
  DATABASE_CLASS  the @Database class, e.g. com.evrolor.talretor.db.TalretorDatabaseRoom
  SOURCE          the .kt and .java files of the database, its entities, DAOs and converters,
                  and of the Kotlin types they extend

Run `mvn compile` first: the sources are compiled against target/classes.

Room 2.6.1 reads the Kotlin metadata of the classes it processes and knows metadata versions up to
2.0 only (Kotlin 2.4 writes 2.4: "Provided Metadata instance has version 2.4.0, while maximum
supported version is 2.0.0"). So the given sources are compiled once more, apart from the build,
with -Xmetadata-version=2.0.0, and javac runs the processor over the compiled database class
(-proc:only with the class name: no kapt).
"""
import glob, os, re, subprocess, sys, tempfile

ROOM_VERSION = '2.6.1'
M2 = os.path.expanduser('~/.m2/repository')


def jar(group, artifact, version):
    path = os.path.join(M2, group.replace('.', '/'), artifact, version, f'{artifact}-{version}.jar')
    if not os.path.exists(path):
        subprocess.run(['mvn', '-B', '-q', 'dependency:get', f'-Dartifact={group}:{artifact}:{version}'],
                       check=True)
    return path


def build_classpath(pom_dir, out_file):
    subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(pom_dir, 'pom.xml'),
                    'dependency:build-classpath', f'-Dmdep.outputFile={out_file}'], check=True)
    with open(out_file) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p.endswith('.jar')]


def main():
    out_dir, database_class, sources = sys.argv[1], sys.argv[2], sys.argv[3:]
    base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
    kotlin = re.search(r'<kotlin.version>([^<]+)<', open(os.path.join(base, 'pom.xml')).read()).group(1)
    work = tempfile.mkdtemp(prefix='room-gen-')
    classes = os.path.join(work, 'classes')
    os.makedirs(classes)
    os.makedirs(out_dir, exist_ok=True)

    # The project's class path (target/classes holds the unpacked AARs) and Room's processor path.
    project_cp = [os.path.join(base, 'target', 'classes')] + build_classpath(base, os.path.join(work, 'cp.txt'))
    with open(os.path.join(work, 'pom.xml'), 'w') as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>room-gen</groupId><artifactId>room-gen</artifactId><version>1</version>'
                '<dependencies><dependency><groupId>androidx.room</groupId><artifactId>room-compiler</artifactId>'
                f'<version>{ROOM_VERSION}</version></dependency></dependencies></project>')
    processor_cp = build_classpath(work, os.path.join(work, 'room-cp.txt'))

    kotlinc_cp = [jar('org.jetbrains.kotlin', a, kotlin) for a in
                  ('kotlin-compiler-embeddable', 'kotlin-stdlib', 'kotlin-script-runtime', 'kotlin-daemon-embeddable')]
    kotlinc_cp += [jar('org.jetbrains.kotlinx', 'kotlinx-coroutines-core-jvm', '1.8.0'),
                   jar('org.jetbrains.intellij.deps', 'trove4j', '1.0.20200330'),
                   jar('org.jetbrains', 'annotations', '13.0')]
    parcelize = jar('org.jetbrains.kotlin', 'kotlin-parcelize-compiler', kotlin)
    cp = os.pathsep.join(project_cp)

    subprocess.run(['java', '-cp', os.pathsep.join(kotlinc_cp), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                    '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-Xmetadata-version=2.0.0',
                    '-Xnullability-annotations=@android.annotation:warn', f'-Xplugin={parcelize}',
                    '-nowarn', '-cp', cp, '-d', classes] + sources, check=True)
    java_sources = [s for s in sources if s.endswith('.java')]
    if java_sources:
        subprocess.run(['javac', '-nowarn', '-cp', classes + os.pathsep + cp, '-d', classes] + java_sources,
                       check=True)
    subprocess.run(['javac', '-proc:only', '-processorpath', os.pathsep.join(processor_cp),
                    '-cp', classes + os.pathsep + cp, '-s', out_dir, '-d', work, database_class], check=True)
    for path in sorted(glob.glob(os.path.join(out_dir, '**', '*.java'), recursive=True)):
        print(path)


if __name__ == '__main__':
    main()
